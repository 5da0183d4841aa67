/*
 * Runs one endless scrolling jungle run. Each update call advances distance and score by speed,
 * scrolls the background leaves and lianas, and updates the bow, jorvis and every active enemy or
 * pickup. It then resolves collisions, checks for game over and spawns new objects. Every object
 * is created once in the constructor and reused through its active flag and spawn calls, so at
 * most one of each kind is on screen. Spawning is paced by distance traveled rather than time, and
 * collision handling reports events to the listener while filling per-run counters, Settings
 * lifetime totals and ExperienceTracker XP.
 */
package com.selsaza.games.JungleJumper;

import com.selsaza.games.framework.math.OverlapTester;

import java.util.Random;

public class World {
	/**
	 * Event callbacks fired by the world, e.g. bling for a bean or egg pickup, tree for entering a
	 * trunk, boost for cutting a spider thread and eat when the snake head bites.
	 */
	public interface WorldListener {
		public void animalHit();
		public void spider();
		public void triumph();
		public void bling();	//eggs and beans picked up
		public void bow();
		public void hit();
		public void eat();		//jorvis is eaten by the snake
		public void auch();
		public void tree();		// jorvis hits a magic tree
		public void boost();	// jorvis cuts a spider thread
		public void fly();
		public void grow();
		public void bat();
	}
	
	public static final float WORLD_WIDTH = 800f;
	public static final float WORLD_HEIGHT = 480f;
	/**
	 * Values of state: a run starts in RUNNING unless the bow gift puts it in SHOOTING, and
	 * checkGameOver switches to GAME_OVER once jorvis drops below y -200.
	 */
	public static final int WORLD_STATE_SHOOTING = 0;
	public static final int WORLD_STATE_RUNNING = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	
	public final WorldListener listener;
	
	public float score;
	public int state;
	/**
	 * Multiplier for every per-frame movement and for distance and score; raised every 100 units,
	 * tripled by a thread cut and set to 0 on a crash or when jorvis is eaten.
	 */
	public float speed = 1.0f;
	/**
	 * Holds the speed from just before jorvis entered a magic trunk.
	 */
	public float oldSpeed = 0;
	/**
	 * Distance in units, growing by 4 * speed per second; it drives speed increases, spawn pacing
	 * and the minimum distances for bats and spiders.
	 */
	public float lengthTraveled = 0;
	public float lastSpeedInc = 0;
	/**
	 * Seconds summed while the gifted bow is in its shooting state.
	 */
	public float bowTimer = 0;
	public boolean goldenLiana = false;
	public float goldenLianaTime = 0;
	/**
	 * Value bouncing between about 1 and 1.25, with wobbleGrowing giving the direction.
	 */
	public float wobble = 1;
	public boolean wobbleGrowing = true;
	public boolean hatTaken = false;
	/**
	 * Per-run statistics, each incremented by the collision check for its event.
	 */
	public int websCut = 0;
	public int dragonfliesRidden = 0;
	public int dragonfliesRiddenNaked = 0;
	public int beanstalksRidden = 0;
	public int snakesCrawled = 0;
	public int batAttacksDodged = 0;
	public int batsSneakedBy = 0;
	public int fairiesCaughtAsRobin = 0;
	public int beansPickedUp = 0;
	public int eggsPickedUp = 0;
	public int magicTreesUsedAsRobin = 0;
	public int protectionLostToSnakes = 0;
	/**
	 * Cleared by any spider contact: a machete kill, a hit or a thread cut.
	 */
	public boolean noSpiderTouched= true;
	
	
	public final Leaf backLeafL1; //background leaves
	public final Leaf backLeafR1;
	public final Leaf backLeafL2;
	public final Leaf backLeafR2;
	public final Leaf backLeafL3;
	public final Leaf backLeafR3;
	public final Leaf leafR1;	//foreground leaves
	public final Leaf leafL1;
	public final Leaf leafR2;
	public final Leaf leafL2;
	public final Leaf leafR3;
	public final Leaf leafL3;
	public final Trunk trunk;
	public final Liana liana1;	//lianas on the left side
	public final Liana liana2;	//center
	public final Liana liana3;
	public final Jorvis jorvis;
	public final Cham cham;
	public final Snake snake;
	public final SnakeHead snakeHead;
	public final Spider spider;
	public final SpiderThread spiderThread;
	public final Bat bat;
	public final Dragonfly dragonfly;
	public final Beanstalk beanstalk;
	public final Bean bean;
	public final Egg egg;
	public final Machete machete;
	public final Fairy fairy;
	public final Hat hat;
	public final FallingHat fallingHat;
	public final Bow bow;
	public final Arrow arrow;
	/**
	 * Sparkle pool animated by update only while goldenLiana is set.
	 */
	public final Glimt[] glimts = new Glimt[20];
	public final ObjectCounter counter;
	public final ExperienceTracker tracker;
	
	/**
	 * Spawn pacing: a liana object may spawn once lengthTraveled exceeds lastLianaSpawn by
	 * spawnLianaLength, and the between objects are paced the same way on their own pair of
	 * fields.
	 */
	public float lastLianaSpawn = 0;
	public float lastBetweenSpawn = 0;
	public float spawnLianaLength = 10;
	public float spawnBetweenLength = 10;
	/**
	 * Last random rolls, kept in fields between the spawn helpers.
	 */
	public int lianaPlacement;
	public int betweenPlacement;
	public int lianaSpawnType;
	public int betweenSpawnType;
	public final Random rand = new Random();
	
	public World(WorldListener listener) {
		// Back leaves get a scale from 0.75 up to 1.0 and a second random value from -15 to 14;
		// the front leaves below use 15 to 59 for that value.
		backLeafL1 = new Leaf(-100);
		backLeafL1.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(30)-15);
		backLeafR1 = new Leaf(50);
		backLeafR1.setScale(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		backLeafL2 = new Leaf(250);
		backLeafL2.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(30)-15);
		backLeafR2 = new Leaf(450);
		backLeafR2.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(30)-15);
		backLeafL3 = new Leaf(650);
		backLeafL3.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(30)-15);
		backLeafR3 = new Leaf(850);
		backLeafR3.setScale(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		leafR1 = new Leaf(125);
		leafR1.setScale(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		leafL1 = new Leaf(325);
		leafL1.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(45)+15);
		leafR2 = new Leaf(525);
		leafR2.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(45)+15);
		leafL2 = new Leaf(725);
		leafL2.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(45)+15);
		leafR3 = new Leaf(925);
		leafR3.setScale(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		leafL3 = new Leaf(1125);
		leafL3.setScale(rand.nextFloat() * 0.25f + 0.75f,rand.nextInt(45)+15);
		trunk = new Trunk(Trunk.TRUNK_STARTXLEFT,Trunk.TRUNK_STARTY,this);
		// Lianas stand at x 100, 240 and 380, their y values 280 apart.
		liana1 = new Liana(100,400);
		liana2 = new Liana(240,120);
		liana3 = new Liana(380,-160);
		for (int i = 0; i < 20; i++) {
			glimts[i] = new Glimt(this);
		}
		jorvis = new Jorvis(Jorvis.POSITION1,240f,this);
		cham = new Cham(228,Cham.CHAM_STARTY,this);
		snake = new Snake(240,Snake.SNAKE_STARTY,this);
		snakeHead = new SnakeHead(240,864,this);
		// Spider and thread share x 170, 70 to the right of the left liana.
		spider = new Spider(liana1.x + 70,Spider.SPIDER_STARTY,this);
		spiderThread = new SpiderThread(liana1.x + 70,1264,this);
		bat = new Bat(240,Bat.BAT_STARTY,this);
		dragonfly = new Dragonfly(240,400,this);
		beanstalk = new Beanstalk(240,400,this);
		bean = new Bean(240,Bean.BEAN_STARTY,this);
		egg = new Egg(240,Egg.EGG_STARTY,this);
		machete = new Machete(240,Bean.BEAN_STARTY,this);
		fairy = new Fairy(240,Fairy.FAIRY_STARTY,this);
		hat = new Hat(240,Hat.HAT_STARTY,this);
		fallingHat = new FallingHat(240,816,this);
		bow = new Bow(this);
		// The bow gift activates the bow before the arrow and trackers exist.
		if (Settings.bowGift) {
			bow.active = true;
		}
		arrow = new Arrow(240,240,this);
		counter = new ObjectCounter(this);
		tracker = new ExperienceTracker(this);
		
		this.listener = listener;
		score = 0;
		state = WORLD_STATE_RUNNING;
		// The bow gift starts the run in shooting state with speed 0 and Jorvis on the arrow, so
		// nothing scrolls or spawns until speed is raised.
		if (Settings.bowGift) {
			speed = 0;
			state = WORLD_STATE_SHOOTING;
			jorvis.state = Jorvis.JORVIS_STATE_ARROW;
		}
	}
	
	/**
	 * One frame: scoring, speed ramp, scrolling, bow, jorvis, enemies, collisions, game over,
	 * spawning, wobble and golden-liana effects, in that order.
	 */
	public void update(float deltaTime) {
		// At speed 1, one second adds 4 units to lengthTraveled and 4 * multiplier to score, or 32
		// while jorvis rides the golden middle liana.
		lengthTraveled += deltaTime*4f*speed;
		if (goldenLiana && jorvis.jorvisPosition == 1) {
			score += deltaTime*4f*speed*8f; // fixed 8x multiplier on the golden liana
		} else {
			score+=deltaTime*4f*speed*tracker.multiplier;
		}
		
		// Increase speed every 100 units traveled
		if (lengthTraveled-lastSpeedInc > 100) {
			// Trace from 1.0: 1.2, 1.4, then 1.6, which also passes the second test in the same
			// step, giving 1.65; after that it rises 0.05 per step until it reaches about 2.4. At
			// speed 0 the distance does not grow, so nothing is raised.
			if (speed < 1.5) {
				speed += 0.2f;
			}
			if (speed > 1.5 && speed < 2.4f) {
				speed += 0.05f;
			}
			lastSpeedInc = lengthTraveled;
		}
		// Jorvis is updated before the hit check below, so a crash found this frame already stops
		// the enemies.
		updateBackground(deltaTime);
		updateBow(deltaTime);
		updateJorvis(deltaTime);
		// Stop scrolling once jorvis has crashed
		if (jorvis.state == Jorvis.JORVIS_STATE_HIT) {
			// updateJorvis may have set the hit state this frame, so the enemies updated below
			// already move at speed 0.
			speed = 0;
		}
		updateEnemies(deltaTime);
		
		// Stop checking for collisions if we have crashed
		if (jorvis.state < Jorvis.JORVIS_STATE_HIT) {
			// Nothing collides once jorvis is hit or in a later state.
			checkCollisions(deltaTime);
		}
		// Runs even after a crash, so the fall below y -200 ends the game.
		checkGameOver();
		
		// Stop creating new lianas if we have crashed
		if (jorvis.state < Jorvis.JORVIS_STATE_HIT) {
			createLianaObject();
		}
		// The wobble value oscillates between 1 and 1.25
		if (wobbleGrowing) {
			// Both blocks can run in one frame: when growing stops, the same frame already
			// subtracts deltaTime.
			wobble += deltaTime;
			if (wobble > 1.25f) {
				wobbleGrowing = false;
			}
		}
		if (!wobbleGrowing) {
			wobble -= deltaTime;
			if (wobble < 1) {
				wobbleGrowing = true;
			}
		}
		// Get jorvis and the screen to shine when you get the fairy!
		if (goldenLiana) {
			goldenLianaTime += deltaTime;
			int i = 0;
			for (i = 0; i < 20; i++) {
				// Inactive glimts are respawned with fresh random values, then every glimt is
				// forced active and animated.
				if (!glimts[i].active) {
					glimts[i].spawn(rand.nextInt(20) + 230,rand.nextInt(800),rand.nextInt(360),rand.nextInt(50) + 100,rand.nextFloat());
				}
			}
			for (i = 0; i < 20; i++) {
				glimts[i].active = true;
				glimts[i].update(deltaTime);
			}
			// The bonus ends after 15 s of summed frame time. All glimts are then set inactive
			// in the delay state.
			if (goldenLianaTime > 15) {
				goldenLiana = false;
				goldenLianaTime = 0;
				for (i = 0; i < 20; i++) {
					glimts[i].active = false;
					glimts[i].state = Glimt.GLIMT_STATE_DELAY;
				}
			}
		}
		// Counts up the time while the gifted bow is shooting
		if (Settings.bowGift && bow.state == Bow.BOW_STATE_SHOOT) {
			bowTimer += deltaTime;
		}
	}
	
	/**
	 * Bow and arrow each update only while active.
	 */
	private void updateBow(float deltaTime) {
		if (bow.active) {
			bow.update(deltaTime);
		}
		if (arrow.active) {
			arrow.update(deltaTime);
		}
	}

	private void updateBackground(float deltaTime)
	{
		// Back leaves move 40 * speed per second and front leaves 100, so they scroll at different
		// rates; each is respawned after passing its lower limit.
		backLeafR1.y -= 40*speed*deltaTime;
		backLeafL1.y -= 40*speed*deltaTime;
		backLeafR2.y -= 40*speed*deltaTime;
		backLeafL2.y -= 40*speed*deltaTime;
		backLeafR3.y -= 40*speed*deltaTime;
		backLeafL3.y -= 40*speed*deltaTime;
		if (backLeafR1.y <= -300) {
			backLeafR1.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		if (backLeafL1.y <= -300) {
			backLeafL1.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		if (backLeafR2.y <= -300) {
			backLeafR2.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		if (backLeafL2.y <= -300) {
			backLeafL2.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		if (backLeafR3.y <= -300) {
			backLeafR3.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		if (backLeafL3.y <= -300) {
			backLeafL3.spawnBack(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(30)-15);
		}
		
		leafR1.y -= 100*speed*deltaTime;
		leafL1.y -= 100*speed*deltaTime;
		leafR2.y -= 100*speed*deltaTime;
		leafL2.y -= 100*speed*deltaTime;
		leafR3.y -= 100*speed*deltaTime;
		leafL3.y -= 100*speed*deltaTime;
		if (leafR1.y <= -75) {
			leafR1.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		if (leafL1.y <= -75) {
			leafL1.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		if (leafR2.y <= -75) {
			leafR2.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		if (leafL2.y <= -75) {
			leafL2.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		if (leafR3.y <= -75) {
			leafR3.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		if (leafL3.y <= -75) {
			leafL3.spawn(rand.nextFloat() *0.25f + 0.75f,rand.nextInt(45)+15);
		}
		// Lianas move 200 * speed per second and wrap by 800, so one at -400 reappears at 400.
		liana1.y -= 200*speed*deltaTime;
		liana2.y -= 200*speed*deltaTime;
		liana3.y -= 200*speed*deltaTime;
		if (liana1.y <= -400) {
			liana1.y += 800;
		}
		if (liana2.y <= -400) {
			liana2.y += 800;
		}
		if (liana3.y <= -400) {
			liana3.y += 800;
		}
	}
	
	private void updateJorvis(float deltaTime) {
		// Leaving the x range 10 to 470 counts as a crash; the state guard keeps hit() from firing
		// again on later frames.
		jorvis.update(deltaTime);
		if (jorvis.state != Jorvis.JORVIS_STATE_HIT && (jorvis.x > 470 || jorvis.x < 10)) {
			jorvis.state = Jorvis.JORVIS_STATE_HIT;
			listener.hit();
		}
	}
	
	private void updateEnemies(float deltaTime) {
		if (cham.active) {
			cham.update(deltaTime);
		}
		if (snake.active) {
			snake.update(deltaTime);
			// The snake head is updated only with an active snake, while the spider thread is
			// updated every frame.
			snakeHead.update();
		}
		if (spider.active) {
			spider.update(deltaTime);
		}
		spiderThread.update();
		if (trunk.active) {
			trunk.update(deltaTime);
		}
		if (bat.active) {
			bat.update(deltaTime);
		}
		if (bean.active) {
			bean.update(deltaTime);
		}
		if (egg.active) {
			egg.update(deltaTime);
		}
		if (machete.active) {
			machete.update(deltaTime);
		}
		if (fairy.active) {
			fairy.update(deltaTime);
		}
		if (hat.active) {
			hat.update(deltaTime);
		}
		if (fallingHat.active) {
			fallingHat.update(deltaTime);
		}
	}
	
	/**
	 * A killed enemy stays in the dying state its own check sets, so these guards keep a dead
	 * enemy from hitting jorvis again. At most one pickup or trunk is handled per frame.
	 */
	private void checkCollisions(float deltaTime) {
		// Enemy collisions are skipped while jorvis is immortal; the checks stop at the first hit
		if (!jorvis.immortal &&
			(cham.state != Cham.CHAM_STATE_DYING && checkChamCollisions()  ||
			 snake.state != Snake.SNAKE_STATE_DYING && checkSnakeCollisions(deltaTime) ||
			 spider.state != Spider.SPIDER_STATE_DYING && checkSpiderCollisions() ||
			 bat.state != Bat.BAT_STATE_DYING && checkBatCollisions()))
		{
		} else if (checkBeanCollisions()) {
		} else if (checkEggCollisions()) {
		}  else if (checkMacheteCollisions()) {
		}  else if (checkFairyCollisions()) {
		} else if (checkHatCollisions()) {
		} else if (checkTrunkCollision()) {
		}
	}

	/**
	 * Returns true only on the frame jorvis enters the trunk; entering also earns 3 XP and kills
	 * an active spider.
	 */
	private boolean checkTrunkCollision() {
		// The trunk starts moving below, so it triggers only once. Placement 0 or 1 gives
		// jorvis.oldState jumping right or left.
		if (OverlapTester.overlapObjects(trunk, jorvis) && trunk.state == Trunk.TRUNK_STATE_NORMAL) {
			// Speed is saved before jorvis enters the trunk state.
			oldSpeed = speed;
			if (trunk.placement == 0) {
				jorvis.oldState = Jorvis.JORVIS_STATE_JUMPING_RIGHT;
			}
			if (trunk.placement == 1) {
				jorvis.oldState = Jorvis.JORVIS_STATE_JUMPING_LEFT;
			}
			jorvis.state = Jorvis.JORVIS_STATE_TRUNK;
			jorvis.jumpLength = 70;
			trunk.state = Trunk.TRUNK_STATE_MOVING;
			if (Settings.currentOutfit == 3 && jorvis.hat) {
				magicTreesUsedAsRobin++;
			}
			Settings.lifetimeMagicTrees++;
			listener.tree();
			tracker.addXP(3);
			if (spider.active) {
				spider.state = Spider.SPIDER_STATE_DYING;
			}
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Taking the hat gives jorvis a hat, which later shields him from one snake bite, and earns 1
	 * XP.
	 */
	private boolean checkHatCollisions() {
		if (OverlapTester.overlapObjects(hat, jorvis)) {
			jorvis.hat = true;
			hatTaken = true;
			hat.taken();
			Assets.hasJorvisHat(true);
			listener.triumph();
			tracker.addXP(1);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each pickup check returns true on contact, telling checkCollisions to skip the remaining
	 * checks this frame.
	 */
	private boolean checkBeanCollisions() {
		if (OverlapTester.overlapObjects(bean, jorvis)) {
			counter.addBean();
			bean.taken();
			listener.bling();
			beansPickedUp++;
			tracker.addXP(1);
			return true;
		} else {
			return false;
		}
	}
	
	private boolean checkEggCollisions() {
		if (OverlapTester.overlapObjects(egg, jorvis)) {
			counter.addEgg();
			egg.taken();
			listener.bling();
			eggsPickedUp++;
			tracker.addXP(1);
			return true;
		} else {
			return false;
		}
	}
	
	private boolean checkMacheteCollisions() {
		if (OverlapTester.overlapObjects(machete, jorvis)) {
			machete.taken();
			jorvis.pickupMachete();
			listener.triumph();
			tracker.addXP(1);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Catching the fairy starts the golden liana, whose 15 s timer runs in update, and earns 3 XP.
	 */
	private boolean checkFairyCollisions() {
		// Needs a visible fairy and jorvis on the middle liana. A cham or snake on that liana
		// (placement 1) is killed as it turns golden.
		if (OverlapTester.overlapObjects(fairy, jorvis) && fairy.state == Fairy.FAIRY_STATE_VISIBLE && jorvis.jorvisPosition == 1) {
			goldenLiana = true;
			listener.triumph();
			fairy.taken();
			if (cham.active && cham.placement == 1) {
				cham.state = Cham.CHAM_STATE_DYING;
			}
			if (snake.active && snake.placement == 1) {
				snake.state = Snake.SNAKE_STATE_DYING;
			}
			if (Settings.currentOutfit == 3 && jorvis.hat) {
				fairiesCaughtAsRobin++;
			}
			Settings.lifetimeFariesCaught++;
			tracker.addXP(3);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true on any contact that had an effect: a hit without the machete, or a kill with
	 * it.
	 */
	private boolean checkBatCollisions() {
		if (!jorvis.machete) {
			 // A flying bat never hurts. A sleeping bat is woken by the contact.
			 if (bat.state != Bat.BAT_STATE_FLYING && OverlapTester.overlapObjects(bat, jorvis)) {
				jorvis.hit();
				if (bat.state == Bat.BAT_STATE_SLEEPING) {
					bat.batWake();
				}
			} else {
				return false;
			}
		} else {
			// With the machete, jorvis kills the bat
			if (OverlapTester.overlapObjects(bat, jorvis)) {
				bat.state = Bat.BAT_STATE_DYING;
				listener.animalHit();
				Settings.lifetimeMacheteKills++;
				tracker.addXP(1);
			} else {
				return false;
			}
		}
		return true;	
	}
	
	/**
	 * Any overlap hits jorvis unless he holds the machete, in which case the cham dies and 1 XP is
	 * earned.
	 */
	private boolean checkChamCollisions() {
		if (OverlapTester.overlapObjects(cham, jorvis)) {
			if (!jorvis.machete) {
				jorvis.hit();
			} else {
				cham.state = Cham.CHAM_STATE_DYING;
				listener.animalHit();
				Settings.lifetimeMacheteKills++;
				tracker.addXP(1);
			}
		} else {
			return false;
		}
		return true;	
	}

	/**
	 * Body contact means crawling over the snake, counted once per contact because beingCrawled
	 * stays set until a frame with no overlap. Head contact matters only while the snake is in its
	 * ready state, and the hat decides between being eaten and losing protection.
	 */
	private boolean checkSnakeCollisions(float deltaTime) {
		if (!jorvis.machete) {
			if (OverlapTester.overlapObjects(snake, jorvis)) {
				if (!snake.beingCrawled) {
					snakesCrawled++;
				}
				snake.beingCrawled = true;
				jorvis.hitSnake(deltaTime);
			} else if (OverlapTester.overlapObjects(snakeHead, jorvis) && snake.state == Snake.SNAKE_STATE_READY && !jorvis.hat) {
					jorvis.eaten();
					listener.eat();
					// The attacking state makes the bite happen only once. Being eaten also stops
					// the scroll.
					snake.state = Snake.SNAKE_STATE_ATTACKING;
					speed = 0;
			} else if (OverlapTester.overlapObjects(snakeHead, jorvis) && snake.state == Snake.SNAKE_STATE_READY && jorvis.hat) {
				jorvis.hitSnakeHat();
				protectionLostToSnakes++;
				Assets.playSound(Assets.eat);
				snake.state = Snake.SNAKE_STATE_ATTACKING;
			} else {
				snake.beingCrawled = false;
				return false;
			}
		} else {
			// With the machete, jorvis kills the snake
			if (OverlapTester.overlapObjects(snake, jorvis)) {
				snake.state = Snake.SNAKE_STATE_DYING;
				listener.animalHit();
				Settings.lifetimeMacheteKills++;
				tracker.addXP(1);
			} else {
				return false;
			}
		}
		return true;
	}
	private boolean checkSnakeCollisions2(float deltaTime) {
			if (OverlapTester.overlapObjects(snake, jorvis)) {	
				if (!jorvis.machete) {
					jorvis.hitSnake(deltaTime);
				} else {
					snake.state = Snake.SNAKE_STATE_DYING;
				}
			} else if (OverlapTester.overlapObjects(snakeHead, jorvis)) {
				if (jorvis.machete) {
					snake.state = Snake.SNAKE_STATE_DYING;
				}
			} else {
				return false;
			}
		return true;
	}

	/**
	 * Checked in order: machete kill, body hit, then thread cut. Each branch clears
	 * noSpiderTouched and returns true.
	 */
	private boolean checkSpiderCollisions() {
		if (OverlapTester.overlapObjects(spider, jorvis) && jorvis.machete) {
			spider.state = Spider.SPIDER_STATE_DYING;
			listener.animalHit();
			Settings.lifetimeMacheteKills++;
			tracker.addXP(1);
			noSpiderTouched = false;
		} else if (OverlapTester.overlapObjects(spider, jorvis)) {
			jorvis.hit();
			noSpiderTouched = false;
		} else if (spiderThread.active && OverlapTester.overlapObjects(spiderThread, jorvis) && jorvis.state != Jorvis.JORVIS_STATE_EATEN) {
			// Cutting is refused while jorvis is eaten. The previous state is saved and speed is
			// tripled, e.g. 1.4 to 4.2.
			jorvis.oldState = jorvis.state;
			jorvis.state = Jorvis.JORVIS_STATE_BOOST;
			listener.boost();
			// The spider dies with its thread, so the boost can be taken once per spider.
			speed = speed*3;
			spider.state = Spider.SPIDER_STATE_DYING;
			spiderThread.active = false;
			websCut++;
			tracker.addXP(1);
			Settings.lifetimeWebs++;
			noSpiderTouched = false;
			
		} else {
			return false;
		}
		return true;
	}

	private void checkGameOver() {
		if (jorvis.y < -200) {
			state = WORLD_STATE_GAME_OVER;
		}
	}

	/**
	 * Spawns a trunk on placement 0 or 1 only when none is active or still moving.
	 */
	private void createTrunks() {
		if (!trunk.active && trunk.state != Trunk.TRUNK_STATE_MOVING) {
			trunk.spawn(rand.nextInt(2));
		}
	}
	/**
	 * Called once per frame. If the rolled object is already active or its condition fails,
	 * nothing spawns and lastLianaSpawn is unchanged, so a new roll happens next frame. Out of
	 * 110: cham 25, snake 25, bat 10, bean 5, egg 5, machete 2, fairy 1, tree 2, between objects
	 * 35.
	 */
	private void createLianaObject() {
		if (lengthTraveled - lastLianaSpawn > spawnLianaLength) {
			// Objects spawn on a random liana placement
			if (!goldenLiana) {
				// Placement 0, 1 or 2 selects the left, middle or right liana.
				lianaPlacement = rand.nextInt(3);
			} else {
				// No objects on the middle liana while it is golden.
				lianaPlacement = rand.nextInt(2);
				if (lianaPlacement == 1) { lianaPlacement = 2;}
			}
			// Random integer from 0 to 109 deciding what kind of object to spawn
			lianaSpawnType = rand.nextInt(110); 
			// 0 - 24 is cham
			if (lianaSpawnType < 25 && !cham.active) {
				cham.spawn(lianaPlacement);
				succesfulSpawn(4);
			}
			// 25 - 49 is snake
			if (lianaSpawnType >= 25 && lianaSpawnType < 50 && !snake.active) {
				snake.spawn(lianaPlacement);
				succesfulSpawn(7);
			}
			// 50 - 59 is bat
			if (lianaSpawnType >= 50 && lianaSpawnType < 60 && !bat.active && lengthTraveled > 500) {
				bat.spawn(lianaPlacement);
				succesfulSpawn(3);
			}
			
			// 60 - 64 is bean
			if (lianaSpawnType >= 60 && lianaSpawnType < 65 && !bean.active) {
				bean.spawn(lianaPlacement);
				succesfulSpawn(1);
			}
			// 65 - 69 is bird egg
			if (lianaSpawnType >= 65 && lianaSpawnType < 70 && !egg.active) {
				egg.spawn(lianaPlacement);
				succesfulSpawn(1);
			}
			// 70 - 71 is machete
			if (lianaSpawnType >= 70 && lianaSpawnType < 72 && !machete.active && !jorvis.machete && Settings.macheteGift) {
				machete.spawn(lianaPlacement);
				succesfulSpawn(1);	
			}
			// 72 is fairy
			if (lianaSpawnType >= 72 && lianaSpawnType < 73 && !fairy.active && !goldenLiana && Settings.fairyGift) {
				fairy.spawn();
				succesfulSpawn(1);
			}
			// 73 - 74 is magic tree
			if (lianaSpawnType >= 73 && lianaSpawnType < 75 && Settings.magicTreeGift) {
				createTrunks();
				succesfulSpawn(4);
			}
			// anything over 74 gives the chance to create an 
			// object connecting two lianas. Spider, Bean, Egg or Hat
			if (lianaSpawnType >= 75 && lianaSpawnType < 110) {
				createBetweenObject();
			}
		}
	}
	
	/**
	 * Between objects use placement 3 or 4 and are paced by their own timer, so a roll of 75 or
	 * more does nothing while that gap is open. Each of the four kinds has a 1 in 4 chance.
	 */
	private void createBetweenObject() {
		if (lengthTraveled - lastBetweenSpawn > spawnBetweenLength) {
			betweenPlacement = rand.nextInt(2) + 3;
			betweenSpawnType = rand.nextInt(4);
			// Spiders appear only after 250 units and announce themselves through
			// listener.spider().
			if (betweenSpawnType == 0 && !spider.active && lengthTraveled > 250) {
				spider.spawn(betweenPlacement);
				listener.spider();
				succesfulBetweenSpawn(5);
			}
			if (betweenSpawnType == 1 && !bean.active) {
				bean.spawn(betweenPlacement);
				succesfulBetweenSpawn(1);
			}
			if (betweenSpawnType == 2 && !egg.active) {
				egg.spawn(betweenPlacement);
				succesfulBetweenSpawn(1);
			}
			if (betweenSpawnType == 3 && !hat.active && !jorvis.hat) {
				hat.spawn(betweenPlacement);
				succesfulBetweenSpawn(1);
			}
		}
	}
	
	/**
	 * Next gap is size plus 0 to 9 units; e.g. a cham (size 4) waits 4 to 13 units, which is 1 to
	 * 3.25 s at speed 1.
	 */
	private void succesfulSpawn(float size) {
		lastLianaSpawn = lengthTraveled;
		spawnLianaLength = rand.nextInt(10) + size;
	}
	
	private void succesfulBetweenSpawn(float size) {
		lastBetweenSpawn = lengthTraveled;
		spawnBetweenLength = rand.nextInt(10) + size;
	}
}
