/*
 * Draws one frame of the jungle game from the state held in World, using a Camera2D fixed to a 480
 * by 800 view and a SpriteBatcher shared with the caller. render sets the camera matrices and then
 * runs two passes in order. renderBackGround queues the backdrop, side leaves, trunk, rear snake
 * segments, chameleon back and lianas, then ends that batch. renderObjects then draws the thread,
 * pickups and enemies, the bow, Jorvis, the bat and the dragonfly or beanstalk, and closes with
 * endBatch. Within each pass, later drawSprite calls are layered over earlier ones, and left and
 * right copies are made by flipping the sign of the width and of any angle or x offset.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.gl.Animation;
import com.selsaza.games.framework.gl.Camera2D;
import com.selsaza.games.framework.gl.SpriteBatcher;
import com.selsaza.games.framework.gl.TextureRegion;
import com.selsaza.games.framework.impl.GLGraphics;
import com.selsaza.games.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no game state of its own; every position, scale, rotation and state it draws is read from
 * world at render time.
 */
public class WorldRenderer {
	/**
	 * World units of the camera view: x runs 0 to 480 and y 0 to 800, so the screen centre is
	 * (240, 400), and 240 is the centre line used by the bow and by the fairy's facing test.
	 */
	static final float FRUSTUM_WIDTH = 480;
	static final float FRUSTUM_HEIGHT = 800;
	World world;
	Camera2D cam;
	SpriteBatcher batcher;
	GLGraphics glGraphics;

	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, World world) {
		this.glGraphics = glGraphics;
		this.world = world;
		// The camera is created once here with the fixed frustum, so all coordinates below are in
		// these 480 by 800 units rather than pixels.
		this.cam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		this.batcher = batcher;
		// Passes false to Assets.hasJorvisHat each time a renderer is built, before any frame is
		// drawn.
		Assets.hasJorvisHat(false);
	}

	public void render () {
		// Camera matrices must be set before either pass, since both passes draw in frustum units.
		cam.setViewportAndMatrices();
		
		// Background must come first so that renderObjects draws over it.
		renderBackGround();
		renderObjects();
	}

	public void renderBackGround () {
		GL10 gl = glGraphics.getGL();
		// The backdrop and every background sprite come from Assets.worldAtlas; the batch stays
		// open until endBatch below.
		batcher.beginBatch(Assets.worldAtlas);
		// Fills the whole view: centred at (240, 400) with size 480 by 800.
		batcher.drawSprite(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, Assets.background);
		// Blending is turned on after the backdrop call and stays on until the glDisable that
		// follows endBatch.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Three back leaves per side sit 40 units beyond each edge, at x 520 and x -40, with y,
		// rotation and scale taken from world. Size and both offsets scale together, so scale 0.5
		// gives 176 by 208 with offsets 72 and -48. The right copy takes the negative width and
		// positive x offset, and the left copy the opposite.
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.backLeafR1.y, -352 * world.backLeafR1.scale, 416 * world.backLeafR1.scale, world.backLeafR1.rotation, 144 * world.backLeafR1.scale, -96 * world.backLeafR1.scale, Assets.backLeaf);
		batcher.drawSprite(-40, world.backLeafL1.y, 352 * world.backLeafL1.scale, 416 * world.backLeafL1.scale, world.backLeafL1.rotation, -144 * world.backLeafL1.scale, -96 * world.backLeafL1.scale, Assets.backLeaf);
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.backLeafR2.y, -352 * world.backLeafR2.scale, 416 * world.backLeafR2.scale, world.backLeafR2.rotation, 144 * world.backLeafR2.scale, -96 * world.backLeafR2.scale, Assets.backLeaf);
		batcher.drawSprite(-40, world.backLeafL2.y, 352 * world.backLeafL2.scale, 416 * world.backLeafL2.scale, world.backLeafL2.rotation, -144 * world.backLeafL2.scale, -96 * world.backLeafL2.scale, Assets.backLeaf);
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.backLeafR3.y, -352 * world.backLeafR3.scale, 416 * world.backLeafR3.scale, world.backLeafR3.rotation, 144 * world.backLeafR3.scale, -96 * world.backLeafR3.scale, Assets.backLeaf);
		batcher.drawSprite(-40, world.backLeafL3.y, 352 * world.backLeafL3.scale, 416 * world.backLeafL3.scale, world.backLeafL3.rotation, -144 * world.backLeafL3.scale, -96 * world.backLeafL3.scale, Assets.backLeaf);
		// Front leaves are 448 by 224 at scale 1. Here the left copies carry the negative width,
		// the negated x offset and the negated rotation, which reverses the back leaves' sign
		// pattern.
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.leafR1.y, 448 * world.leafR1.scale, 224 * world.leafR1.scale, world.leafR1.rotation, 192 * world.leafR1.scale, -32 * world.leafR1.scale, Assets.leaf);
		batcher.drawSprite(-40, world.leafL1.y, -448 * world.leafL1.scale, 224 * world.leafL1.scale, world.leafL1.rotation * - 1, -192 * world.leafL1.scale, -32 * world.leafL1.scale, Assets.leaf);
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.leafR2.y, 448 * world.leafR2.scale, 224 * world.leafR2.scale, world.leafR2.rotation, 192 * world.leafR2.scale, -32 * world.leafR2.scale, Assets.leaf);
		batcher.drawSprite(-40, world.leafL2.y, -448 * world.leafL2.scale, 224 * world.leafL2.scale, world.leafL2.rotation * - 1, -192 * world.leafL2.scale, -32 * world.leafL2.scale, Assets.leaf);
		batcher.drawSprite(FRUSTUM_WIDTH + 40, world.leafR3.y, 448 * world.leafR3.scale, 224 * world.leafR3.scale, world.leafR3.rotation, 192 * world.leafR3.scale, -32 * world.leafR3.scale, Assets.leaf);
		batcher.drawSprite(-40, world.leafL3.y, -448 * world.leafL3.scale, 224 * world.leafL3.scale, world.leafL3.rotation * - 1, -192 * world.leafL3.scale, -32 * world.leafL3.scale, Assets.leaf);
		// The trunk is queued before the snake and lianas, so they are layered over it.
		if (world.trunk.active) {
			renderTrunk();
		}
		
		// Rear snake segments go in the background pass, so the lianas queued after them lie over
		// them. renderFrontSnake adds the other segments later, in the objects pass.
		renderBackSnake();
		
		// Render Chameleons back
		if (world.cham.active) {
			// The chameleon's back piece uses the same position and rot as its body in renderCham,
			// with a 12 unit x offset, and lies beneath the lianas.
			batcher.drawSprite(world.cham.x, world.cham.y, 64, 128, world.cham.rot, 12, 0, Assets.chamBack);
		}
		// Each of the three lianas is 800 tall and drawn twice, at y and at y + 800, giving a 1600
		// unit strip from one position.
		batcher.drawSprite(world.liana1.x, world.liana1.y, 32, 800, Assets.liana);
		// Only the middle liana switches to the golden region, and both of its copies follow
		// goldenLiana.
		if (!world.goldenLiana) {
			batcher.drawSprite(world.liana2.x, world.liana2.y, 32, 800, Assets.liana);
		} else {
			batcher.drawSprite(world.liana2.x, world.liana2.y, 32, 800, Assets.goldenLiana);
		}
		batcher.drawSprite(world.liana3.x, world.liana3.y, 32, 800, Assets.liana);
		batcher.drawSprite(world.liana1.x, world.liana1.y + 800, 32, 800, Assets.liana);
		if (!world.goldenLiana) {
			batcher.drawSprite(world.liana2.x, world.liana2.y + 800, 32, 800, Assets.liana);
		} else {
			batcher.drawSprite(world.liana2.x, world.liana2.y + 800, 32, 800, Assets.goldenLiana);
		}
		batcher.drawSprite(world.liana3.x, world.liana3.y + 800, 32, 800, Assets.liana);
		// Blending is disabled only after the batch is ended.
		batcher.endBatch();	
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Draws in back-to-front order: Jorvis lands between the rear enemies and pickups below and
	 * the bat and specials on top.
	 */
	public void renderObjects () {
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		renderThread();
		renderBackEnemies();	
		if (world.bow.active) {
			renderBow();
		}
		// The two tests never both hold, so Jorvis is drawn at most once; while immortal he is
		// drawn only on frames where ani is true.
		if (!world.jorvis.immortal) {
			renderJorvis();
		}
		if (world.jorvis.immortal && world.jorvis.ani) {
			renderJorvis();
		}
		renderFrontEnemies();
		renderSpecials();
		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Draws each glimting sparkle at its own position and rotation, sized 32 units times its
	 * scale; for example, scale 0.25 gives 8 by 8.
	 */
	private void renderGlimts () {
		// Fixed count: glimts must hold at least 20 entries. Only glimting entries are drawn.
		for (int i=0; i < 20; i++) {
			if (world.glimts[i].state == Glimt.GLIMT_STATE_GLIMTING) {
				batcher.drawSprite(world.glimts[i].x, world.glimts[i].y, 32 * world.glimts[i].scale, 32 * world.glimts[i].scale, world.glimts[i].rot, Assets.glimt);
			}
		}
	}
	
	/**
	 * Builds the bow from its timer: the limb angle deg, string end points on a 192 radius circle
	 * around each limb root, and the string angle toward their meeting point. At timer 0, acos(48
	 * / 192) gives deg 75, so thrX is about 185.5 and thrY about 49.7, which puts the string ends
	 * near x 6.5 and x 473.5. The acos argument rises by 50 / 192 per timer unit and exceeds 1
	 * past timer 2.88; there Math.acos gives NaN, and the int cast makes deg 0.
	 */
	private void renderBow () {
		int deg = (int) ( Math.acos((48 + 50 * world.bow.timer) / 192) * Vector2.TO_DEGREES );
		float thrX = (float) Math.sin(deg * Vector2.TO_RADIANS) * 192;
		float thrY = (float) Math.cos(deg * Vector2.TO_RADIANS) * 192;
		// Point the two strings meet, on the centre line x 240. It moves down 50 per timer unit,
		// the same shift the arrow and Jorvis get in the arrow state.
		float targetY = world.bow.y - world.bow.timer * 50 - 96;
		float spY =  world.bow.y - thrY;
		// String angle in whole degrees from an end point to the meeting point. At timer 0 the
		// rise is 96 - 49.7 = 46.3 over a run of 240 - 6.5 = 233.5, so atan gives 11.
		int thrRot = (int) ( Math.atan((spY - targetY) / (240 - ( 192 - thrX))) * Vector2.TO_DEGREES );
		// Strings shorten by 20 per timer unit: 236 at timer 0 and 216 at timer 1.
		float strLength = 236 - world.bow.timer * 20;

		// Left and right strings use opposite angles, -thrRot - 90 and thrRot + 90, so at timer 0
		// they sit at -101 and 101 degrees.
		batcher.drawSprite(192 - thrX, world.bow.y - thrY, 16, strLength, (thrRot * - 1) - 90, 0, strLength / -2, Assets.bowString);
		batcher.drawSprite(288 + thrX, world.bow.y - thrY, 16, strLength, thrRot + 90, 0, strLength / -2, Assets.bowString);

		// Limbs turn by 90 - deg, which is 15 degrees at timer 0, in opposite senses, with the
		// right limb's width and offset negated.
		batcher.drawSprite(192, world.bow.y, 224, 64 , deg * -1 + 90, 96, 0, Assets.bowStick);
		batcher.drawSprite(288, world.bow.y, -224, 64, deg - 90, -96, 0, Assets.bowStick);

		// The handle sits on the centre line spanning x 192 to 288 and is queued last, so it lies
		// over both limb roots.
		batcher.drawSprite(240, world.bow.y, 96, 32, Assets.bowHandle);
	}
	
	private void renderThread () {
		// The spider thread is a fixed 8 by 800 strip at spiderThread's position, drawn under
		// everything else in this pass.
		batcher.drawSprite(world.spiderThread.x, world.spiderThread.y, 8, 800, Assets.thread);
	}
	
	/**
	 * Placement 0 draws the trunk 48 right of trunk.x with its flashes 12 right. Placement 1 puts
	 * both on the left with negated widths and angles, and any other placement draws nothing. The
	 * flash follows lifeSpan: above 0 up to 0.2 shows flash1, above 0.2 and below 0.4 shows
	 * flash2, and 0 or less, or 0.4 and up, shows none. For example, lifeSpan 0.3 draws flash2 at
	 * 64 by 256.
	 */
	private void renderTrunk () {
		if (world.trunk.placement == 0) {
			batcher.drawSprite(world.trunk.x + 48, world.trunk.y, 160, 192, Assets.trunk);
			if (world.trunk.lifeSpan > 0 & world.trunk.lifeSpan <= 0.2f) {
				batcher.drawSprite(world.trunk.x + 12, world.trunk.y - 8, 32, 160, 17, Assets.flash1);
			}
			if (world.trunk.lifeSpan > 0.2f & world.trunk.lifeSpan < 0.4f) {
				batcher.drawSprite(world.trunk.x + 12, world.trunk.y - 8, 64, 256, 17, Assets.flash2);
			}
		}
		if (world.trunk.placement == 1) {
			batcher.drawSprite(world.trunk.x - 48, world.trunk.y, -160, 192, Assets.trunk);
			if (world.trunk.lifeSpan > 0 & world.trunk.lifeSpan <= 0.2f) {
				batcher.drawSprite(world.trunk.x - 12, world.trunk.y - 8, -32, 160, -17, Assets.flash1);
			}
			if (world.trunk.lifeSpan > 0.2f & world.trunk.lifeSpan < 0.4f) {
				batcher.drawSprite(world.trunk.x - 12, world.trunk.y - 8, -64, 256, -17, Assets.flash2);
			}
		}
	}
	
	/**
	 * Picks the body sprite from jorvis.state, then adds the feather only when outfit 3 is worn
	 * and hat is set. It adds the machete only when both machete and displayMachete hold, and each
	 * pose has its own fixed offsets for these extras.
	 */
	private void renderJorvis () {
		if (world.jorvis.state == Jorvis.JORVIS_STATE_CRAWL) {
			// Crawling steps through four frames in each 2 units of distance, 0.5 units apiece:
			// crawling1, crawling2, then both again with negated width. For lengthTraveled 7.3 the
			// remainder is 1.3, so the flipped crawling1 frame is used. A negative lengthTraveled
			// keeps its sign under %, so it falls into this first branch.
			if (world.lengthTraveled % 2 < 0.5f) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, 64, 128, Assets.crawling1);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x - 12, world.jorvis.y + 28, 32, 32, Assets.feather);
					}
				}

				// The machete is queued after the body and feather, so it lies on top of both.
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 8, world.jorvis.y + 62, 32, 64, 40, 0, -16, Assets.gameMachete2);
				}
			}
			if (world.lengthTraveled % 2 >= 0.5f && world.lengthTraveled % 2 < 1.0f) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, 64, 128, Assets.crawling2);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x - 7, world.jorvis.y + 28, 32, 32, Assets.feather);
					}
				}				
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 11, world.jorvis.y + 48, 32, 64, 20, 0, -16, Assets.gameMachete2);
				}
			} 
			if (world.lengthTraveled % 2 >= 1.0f && world.lengthTraveled % 2 < 1.5f) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, -64, 128, Assets.crawling1);	
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x, world.jorvis.y + 32, 28, 32, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 16, world.jorvis.y + 36, 32, 64, 10, 0, -16, Assets.gameMachete2);
				}
			}
			if (world.lengthTraveled % 2 >= 1.5f) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, -64, 128, Assets.crawling2);	
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x - 4, world.jorvis.y + 28, 32, 32, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 23, world.jorvis.y + 52, 32, 64, -10, 0, -16, Assets.gameMachete2);
				}
			}
		}
		// Here the feather is queued before the body, so the body covers it.
		if (world.jorvis.state == Jorvis.JORVIS_STATE_JUMPING_RIGHT) {
			if (Settings.currentOutfit == 3) {
				if (world.jorvis.hat) {
					batcher.drawSprite(world.jorvis.x + 26, world.jorvis.y + 38, 32, 32, -120, Assets.feather);
				}
			}
			batcher.drawSprite(world.jorvis.x, world.jorvis.y, 128, 96, Assets.right);
			if (world.jorvis.machete && world.jorvis.displayMachete) {
				batcher.drawSprite(world.jorvis.x + 36, world.jorvis.y + 8, 32, 64, -40, 0, -16, Assets.gameMachete2);
			}
			
		}
		// Jumping left mirrors jumping right and reverses the draw order of feather and machete
		// relative to the body.
		if (world.jorvis.state == Jorvis.JORVIS_STATE_JUMPING_LEFT) {
			if (world.jorvis.machete && world.jorvis.displayMachete) {
				batcher.drawSprite(world.jorvis.x - 36, world.jorvis.y + 8, -32, 64, 40, 0, -16, Assets.gameMachete2);
			}
			batcher.drawSprite(world.jorvis.x, world.jorvis.y, -128, 96, Assets.right);	
			if (Settings.currentOutfit == 3) {
				if (world.jorvis.hat) {
					batcher.drawSprite(world.jorvis.x - 26, world.jorvis.y + 38, -32, 32, 120, Assets.feather);
				}
			}
		}
		// The hit pose alternates with ani between the plain and the width-negated falling sprite,
		// and the machete angle changes with it from -170 to -200.
		if (world.jorvis.state == Jorvis.JORVIS_STATE_HIT) {
			if (world.jorvis.ani) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, 96, 128, Assets.falling);
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 32, world.jorvis.y - 33, -32, 64, -170, 0, -16, Assets.gameMachete2);
				}
			} else {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y, -96, 128, Assets.falling);
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x + 35, world.jorvis.y - 48, -32, 64, -200, 0, -16, Assets.gameMachete2);
				}
			}
		}
		if (world.jorvis.state == Jorvis.JORVIS_STATE_BOOST) {
			// Boost switches the hanging sprite's facing every 3 units of distance: a remainder
			// below 3 draws it plain, and 3 up to 6 draws it negated. For 7.5 the remainder is
			// 1.5, which gives the plain one.
			if (world.lengthTraveled % 6 < 3) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y - 16, 64, 160, Assets.hanging);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x - 8, world.jorvis.y + 10, 32, 32, -6, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x, world.jorvis.y + 54, 32, 64, 80, 0, -16, Assets.gameMachete2);
				}
			} else {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y - 16, -64, 160, Assets.hanging);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.jorvis.x - 2, world.jorvis.y + 10, 32, 32, 6, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.jorvis.x, world.jorvis.y + 54, 32, 64, 100, 0, -16, Assets.gameMachete2);
				}				
			}
		}
		
		// The arrow and hanging body both move down by bow.timer times 50, the same drop the bow's
		// string meeting point takes. No feather or machete is drawn in this state.
		if (world.jorvis.state == Jorvis.JORVIS_STATE_ARROW) {
			batcher.drawSprite(world.jorvis.x, world.jorvis.y - world.bow.timer * 50, 32, 222, Assets.arrow);
			if (world.lengthTraveled % 6 < 3) {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y - 16 - world.bow.timer * 50, 64, 160, Assets.hanging);
			} else {
				batcher.drawSprite(world.jorvis.x, world.jorvis.y - 16 - world.bow.timer * 50, -64, 160, Assets.hanging);
			}
		}
	}
	
	/**
	 * Draws the carrier in the dragonfly and beanstalk states, with Jorvis's sprite placed on it
	 * here, on top of the rest of the pass. Both carrier animations are timed by jorvis.stateTime
	 * rather than by a time of the carrier's own.
	 */
	private void renderSpecials () {
		if (world.jorvis.state == Jorvis.JORVIS_STATE_DRAGONFLY) {
			batcher.drawSprite(world.dragonfly.x, world.dragonfly.y, 128, 192, Assets.dragonFly);
			TextureRegion keyFrame = Assets.wings.getKeyFrame(world.jorvis.stateTime, Animation.ANIMATION_LOOPING);
			// One wing keyframe is drawn on both sides, 120 units out, with the left copy's width
			// negated.
			batcher.drawSprite(world.dragonfly.x + 120, world.dragonfly.y + 32, 256, 224, keyFrame);
			batcher.drawSprite(world.dragonfly.x - 120, world.dragonfly.y + 32, -256, 224, keyFrame);
			// Jorvis rides using the first crawl frame, with the same feather and machete offsets
			// as that frame in renderJorvis.
			batcher.drawSprite(world.dragonfly.x, world.dragonfly.y, 64, 128, Assets.crawling1);
			if (Settings.currentOutfit == 3) {
				if (world.jorvis.hat) {
					batcher.drawSprite(world.dragonfly.x - 12, world.dragonfly.y + 28, 32, 32, Assets.feather);
				}
			}
			if (world.jorvis.machete && world.jorvis.displayMachete) {
				batcher.drawSprite(world.dragonfly.x + 8, world.dragonfly.y + 62, 32, 64, 40, 0, -16, Assets.gameMachete2);
			}
		}
		if (world.jorvis.state == Jorvis.JORVIS_STATE_BEANSTALK) {
			TextureRegion keyFrame = Assets.beanStalk.getKeyFrame(world.jorvis.stateTime, Animation.ANIMATION_LOOPING);
			batcher.drawSprite(world.beanstalk.x, world.beanstalk.y, 320, 576, keyFrame);
			
			// The split at 3 uses <= and >, so a remainder of exactly 3 takes this branch, unlike
			// boost, where 3 takes the flipped sprite. Offsets are the boost ones with the body
			// moved from -16 to +48; the feather stays 26 and the machete 70 above the body in
			// both.
			if (world.lengthTraveled % 6 <= 3) {
				batcher.drawSprite(world.beanstalk.x, world.beanstalk.y + 48, 64, 160, Assets.hanging);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.beanstalk.x - 8, world.beanstalk.y + 48 + 26, 32, 32, -6, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.beanstalk.x, world.beanstalk.y + 64 + 54, 32, 64, 80, 0, -16, Assets.gameMachete2);
				}				
			}
			if (world.lengthTraveled % 6 > 3) {
				batcher.drawSprite(world.beanstalk.x, world.beanstalk.y + 48, -64, 160, Assets.hanging);
				if (Settings.currentOutfit == 3) {
					if (world.jorvis.hat) {
						batcher.drawSprite(world.beanstalk.x - 2, world.beanstalk.y + 48 + 26, 32, 32, 6, Assets.feather);
					}
				}
				if (world.jorvis.machete && world.jorvis.displayMachete) {
					batcher.drawSprite(world.beanstalk.x, world.beanstalk.y + 64 + 54, 32, 64, 100, 0, -16, Assets.gameMachete2);
				}				
			}
		}
	}
	
	/**
	 * Draws the rear layer of the objects pass in this order, each item only while its object is
	 * active: sparkles, chameleon, front snake segments, spider, bean, egg, fairy, machete pickup,
	 * hat and falling hat.
	 */
	private void renderBackEnemies () {
		renderGlimts();
		if (world.cham.active) {
			renderCham();
		}
		if (world.snake.active) {
			renderFrontSnake();
		}
		if (world.spider.active) {
			renderSpider();
		}
		if (world.bean.active) {
			renderBean();
		}	
		if (world.egg.active) {
			renderEgg();
		}
		// The fairy is drawn only while visible.
		if (world.fairy.active && world.fairy.state == Fairy.FAIRY_STATE_VISIBLE) {
			renderFairy();
		}
		if (world.machete.active) {
			renderMachete();
		}
		if (world.hat.active) {
			renderHat();
		}
		if (world.fallingHat.active) {
			renderFallingHat();
		}
	}
	
	private void renderBean () {
		// Glow size comes from the shared world.wobble, so every pickup glow has the same size in
		// a given frame. For example, wobble 1.1 gives 70.4 by 70.4 behind the 32 by 32 bean.
		batcher.drawSprite(world.bean.x, world.bean.y, world.wobble * 64, world.wobble * 64, Assets.glow);
		batcher.drawSprite(world.bean.x, world.bean.y, 32, 32, world.bean.rotation, Assets.bean);
	}	
	
	private void renderEgg () {
		batcher.drawSprite(world.egg.x, world.egg.y, world.wobble * 64, world.wobble * 64, Assets.glow);
		batcher.drawSprite(world.egg.x, world.egg.y, 32, 32, world.egg.rotation, Assets.egg);
	}
	
	/**
	 * Glow and fairy are raised by wobble times 10. The fairy's width turns negative once jorvis.x
	 * passes 240, and its two sparkles move to the opposite side with it. Each sparkle shrinks,
	 * drops and turns with its life value: at glimtLife1 0.5 it is 16 by 16, 20 below the fairy,
	 * at -13 degrees, and at 1 its size is 0.
	 */
	private void renderFairy () {
		batcher.drawSprite(world.fairy.x, world.fairy.y + world.wobble * 10, 96 * world.wobble, 96 * world.wobble, Assets.goldenGlow);
		TextureRegion keyFrame = Assets.fairy.getKeyFrame(world.fairy.stateTime, Animation.ANIMATION_LOOPING);
			if (world.jorvis.x <= FRUSTUM_WIDTH / 2) {
				batcher.drawSprite(world.fairy.x, world.fairy.y + world.wobble * 10, 64, 64, keyFrame);
				batcher.drawSprite(world.fairy.x - 6, world.fairy.y - 40 * world.fairy.glimtLife1, 32 * (1 - world.fairy.glimtLife1), 32 * (1 - world.fairy.glimtLife1), 77 - 180 * world.fairy.glimtLife1, Assets.glimt);
				batcher.drawSprite(world.fairy.x - 9, world.fairy.y - 40 * world.fairy.glimtLife2, 32 * (1 - world.fairy.glimtLife2), 32 * (1 - world.fairy.glimtLife2), 77 - 180 * world.fairy.glimtLife2, Assets.glimt);
			} else {
				batcher.drawSprite(world.fairy.x, world.fairy.y + world.wobble * 10, -64, 64, keyFrame);
				batcher.drawSprite(world.fairy.x + 6, world.fairy.y - 40 * world.fairy.glimtLife1, 32 * (1 - world.fairy.glimtLife1), 32 * (1 - world.fairy.glimtLife1), 77 - 180 * world.fairy.glimtLife1, Assets.glimt);
				batcher.drawSprite(world.fairy.x + 9, world.fairy.y - 40 * world.fairy.glimtLife2, 32 * (1 - world.fairy.glimtLife2), 32 * (1 - world.fairy.glimtLife2), 77 - 180 * world.fairy.glimtLife2, Assets.glimt);
			}
	}
	
	private void renderMachete () {
		// The machete pickup uses the red glow; the bean and egg use the plain glow and the hat
		// the blue one.
		batcher.drawSprite(world.machete.x, world.machete.y, world.wobble * 64, world.wobble * 64, Assets.redGlow);
		batcher.drawSprite(world.machete.x, world.machete.y, 32, 32, world.machete.rotation, Assets.gameMachete);

	}
	
	private void renderHat () {
		// Both hat sprites use the same animation, each timed by its own stateTime; the falling
		// one is turned 90 degrees and has no glow.
		TextureRegion keyFrame = Assets.object.getKeyFrame(world.hat.stateTime, Animation.ANIMATION_LOOPING);
		batcher.drawSprite(world.hat.x, world.hat.y, world.wobble * 64, world.wobble * 64, Assets.blueGlow);
		batcher.drawSprite(world.hat.x, world.hat.y, 32, 32, keyFrame);
	}
	
	private void renderFallingHat () {
		TextureRegion keyFrame = Assets.object.getKeyFrame(world.fallingHat.stateTime, Animation.ANIMATION_LOOPING);
		batcher.drawSprite(world.fallingHat.x, world.fallingHat.y, 32, 32, 90, keyFrame);
	}
	
	private void renderCham () {
		TextureRegion keyFrame = Assets.cham.getKeyFrame(world.cham.stateTime, Animation.ANIMATION_LOOPING);	
		// Only the normal and dying states are drawn. In the normal state the eye is placed 48
		// left and 68 up and turned by 30 - eyeRot.
		if (world.cham.state == Cham.CHAM_STATE_NORMAL) {
			batcher.drawSprite(world.cham.x - 16, world.cham.y, 128, 192, keyFrame);
		
			batcher.drawSprite(world.cham.x - 48, world.cham.y + 68, 32, 32, world.cham.eyeRot * -1 + 30 , Assets.chamEye);
		}
		if (world.cham.state == Cham.CHAM_STATE_DYING) {
			// The dying body and its cross share rot, so the cross turns with the body; its
			// offsets 48 and -68 are the eye's placement with signs reversed.
			batcher.drawSprite(world.cham.x, world.cham.y, 128, 192, world.cham.rot, 16, 0, keyFrame);
			batcher.drawSprite(world.cham.x, world.cham.y, 32, 32, world.cham.rot, 48, -68, Assets.chamCross);
		}
	}
	
	/**
	 * Front layer, queued after Jorvis so it lies over him.
	 */
	private void renderFrontEnemies () {
		if (world.bat.active) {
			renderBat();
		}
	}
	
	private void renderBat () {
		// Only the four bat states draw; any other state draws no bat.
		if (world.bat.state == Bat.BAT_STATE_SLEEPING) {
			batcher.drawSprite(world.bat.x, world.bat.y, 64, 160, Assets.batHanging);
		}
		if (world.bat.state == Bat.BAT_STATE_FLYING) {
			// Flying is the only bat state that uses an animation; the other drawn states use
			// still images.
			TextureRegion keyFrame = Assets.batFlying.getKeyFrame(world.bat.stateTime, Animation.ANIMATION_LOOPING);
			batcher.drawSprite(world.bat.x, world.bat.y, 320, 160, keyFrame);
		}
		if (world.bat.state == Bat.BAT_STATE_ATTACKING) {
			batcher.drawSprite(world.bat.x, world.bat.y, 192, 160, Assets.batDiving);
		}
		
		if (world.bat.state == Bat.BAT_STATE_DYING) {
			// The dying bat is turned by rot plus 180.
			batcher.drawSprite(world.bat.x, world.bat.y, 320, 160, world.bat.rot + 180, Assets.stillBat);
		}	
	}
	
	private void renderSpider () {
		// Any state other than dropping or dying uses the animation.
		if (world.spider.state == Spider.SPIDER_STATE_DROPPING) {
			batcher.drawSprite(world.spider.x, world.spider.y, 96, 128, Assets.stillSpider);
		} else if (world.spider.state == Spider.SPIDER_STATE_DYING) {
			batcher.drawSprite(world.spider.x, world.spider.y, 96, 64, Assets.deadSpider);	
		} else {
			TextureRegion keyFrame = Assets.spider.getKeyFrame(world.spider.stateTime, Animation.ANIMATION_LOOPING);
			batcher.drawSprite(world.spider.x, world.spider.y, 96, 128, keyFrame);
		}
	}
	
	/**
	 * Drawn in the background pass. body2 and body4 interleave with body1 and body3 from
	 * renderFrontSnake, giving segments at y + 160, +104, +48 and -16.
	 */
	private void renderBackSnake () {
		batcher.drawSprite(world.snake.x, world.snake.y + 104, 96, 48, Assets.snakeBody2);
		batcher.drawSprite(world.snake.x, world.snake.y - 16, 96, 64, Assets.snakeBody4);
	}
	
	/**
	 * The head sprite follows snake.state and sits below the lowest segment. The hat state adds
	 * Assets.stillObject 192 below, before the head. The dying state adds two small crosses at -45
	 * and -70 degrees over the idle head.
	 */
	private void renderFrontSnake () {
		batcher.drawSprite(world.snake.x, world.snake.y + 160, 96, 64, Assets.snakeBody1);
		batcher.drawSprite(world.snake.x, world.snake.y + 48, 96, 64, Assets.snakeBody3);
		
		if (world.snake.state == Snake.SNAKE_STATE_IDLE) {
			batcher.drawSprite(world.snake.x, world.snake.y - 112, 96, 128, Assets.snakeIdle);
		}
		if (world.snake.state == Snake.SNAKE_STATE_READY) {
			batcher.drawSprite(world.snake.x, world.snake.y - 96, 96, 96, Assets.snakeReady);
		}		
		if (world.snake.state == Snake.SNAKE_STATE_EATEN) {
			batcher.drawSprite(world.snake.x, world.snake.y - 128, 96, 160, Assets.snakeEaten);
		}		
		if (world.snake.state == Snake.SNAKE_STATE_ATTACKING) {
			batcher.drawSprite(world.snake.x, world.snake.y - 128, 96, 160, Assets.snakeAttack);
		}		
		if (world.snake.state == Snake.SNAKE_STATE_HAT) {
			batcher.drawSprite(world.snake.x - 10, world.snake.y - 192, 32, 32, Assets.stillObject);
			batcher.drawSprite(world.snake.x, world.snake.y - 128, 96, 160, Assets.snakeHat);
		}	
		if (world.snake.state == Snake.SNAKE_STATE_DYING) {
			batcher.drawSprite(world.snake.x, world.snake.y - 112, 96, 128, Assets.snakeIdle);
			batcher.drawSprite(world.snake.x, world.snake.y - 112 - 34, 16, 16, -45, Assets.chamCross);
			batcher.drawSprite(world.snake.x + 8, world.snake.y - 112 - 32, 16, 16, -70, Assets.chamCross);
		}	
	}
}
