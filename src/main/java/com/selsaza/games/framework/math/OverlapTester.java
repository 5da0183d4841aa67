/*
 * Hit tests: a point against a corner-based Rectangle with edges counted as inside, and two
 * centred boxes where merely touching edges do not overlap.
 */
package com.selsaza.games.framework.math;

import com.selsaza.games.framework.GameObject;

public class OverlapTester {
    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.x <= p.x && r.x + r.width >= p.x && r.y <= p.y && r.y + r.height >= p.y;
    }

    /**
     * Tests the boxes of two objects, each centred on its x and y.
     */
    public static boolean overlapObjects(GameObject a, GameObject b) {
        // Example: boxes of width 4 and 6 overlap in x only while their centres are less than (4 +
        // 6) / 2 = 5 apart.
        return Math.abs(a.x - b.x) * 2 < a.width + b.width
                && Math.abs(a.y - b.y) * 2 < a.height + b.height;
    }
}
