package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL10 of a real GL surface, which needs a GPU and a GL thread that this machine
 * has not got. It draws nothing: it counts each call by name and hands out texture names from
 * glGenTextures, so that the game's renderer runs and what it asked of GL can be read.
 */
public class StandInGL10 implements InvocationHandler {
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, this);
    final Map<String, Integer> calls = new HashMap<String, Integer>();
    int nextTextureName = 1;

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        calls.merge(name, 1, Integer::sum);
        if (name.equals("glGenTextures")) {
            int[] textures = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++)
                textures[(Integer) args[2] + i] = nextTextureName++;
        }
        Class<?> type = method.getReturnType();
        // Calls do nothing and return 0, false or null, so glGetError always reports no error,
        // unlike a real GL10, which records errors.
        if (type == int.class)
            return 0;
        if (type == boolean.class)
            return false;
        if (type == String.class)
            return "StandInGL10";
        return null;
    }

    /**
     * How often the GL call of this name was made.
     */
    public synchronized int count(String name) {
        return calls.getOrDefault(name, 0);
    }
}
