/*
 * Loads the game's shared graphics, fonts and audio into public static fields that the rest of the
 * program reads directly. load takes texture atlases that an AssetManager has already finished
 * loading and cuts sprites from named regions. Most gameplay sprites are scaled to world units by
 * dividing their pixel size by 32, and load builds frame animations from the sprite arrays,
 * calling loadPenguinAssets and loadFonts along the way. penguinAvatarLoad then points penguin at
 * one avatar's frames and rebuilds the penguin animations, so it needs load to have run first.
 * loadAudio creates the music and sounds separately, and setVolume and playSound depend on it
 * having run.
 */
package com.obtefen.penguinrush.initialization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obtefen.penguinrush.objects.Penguin.PenguinAvatar;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.utils.GenericAnimation;

import java.util.Arrays;

public class Assets {
	//atlas images
	public static TextureAtlas backgroundAtlas;
	/**
	 * Every atlas field is assigned only in load, taken straight from the AssetManager. Until load
	 * runs, these fields and every sprite built from them are null. The sprites below draw from
	 * these atlases' page textures rather than owning their own.
	 */
	public static TextureAtlas collectableAtlas;
	public static TextureAtlas enemiesAtlas;
	public static TextureAtlas gameplayAtlas;
	public static TextureAtlas penguinAtlas;
	public static TextureAtlas particleAtlas;
	public static TextureAtlas uiAtlas;
	public static TextureAtlas newUI;
	public static TextureAtlas reward;
	public static TextureAtlas storeAtlas;
	public static TextureAtlas fontAtlas;
	public static TextureAtlas achievementsAtlas;
	public static TextureAtlas helpAtlas;
	
	//background
	public static AtlasSprite background;
	public static AtlasSprite snowBackground;
	public static AtlasSprite storyBoardBackground;
	
	//collectables
	public static AtlasSprite[] blueEgg = new AtlasSprite[2];
	/**
	 * Each egg array holds two frames, filled from regions indexed 1 and 2. The loops in load size
	 * themselves by array length, but each egg animation names only indexes 0 and 1. Growing an
	 * array loads more regions without adding them to the animation.
	 */
	public static AtlasSprite[] brownEgg = new AtlasSprite[2];
	public static AtlasSprite[] yellowEgg = new AtlasSprite[2];
	public static AtlasSprite[] purpleEgg = new AtlasSprite[2];
	public static AtlasSprite[] avalancheHitEffect = new AtlasSprite[5];
	/**
	 * Six frames, all six listed by index in enemyHitEffectAnimation. The length here and that
	 * list must change together.
	 */
	public static AtlasSprite[] enemyHitEffect = new AtlasSprite[6];
	public static AtlasSprite[] snowOnDragon = new AtlasSprite[2];
	public static AtlasSprite[] gunBullet = new AtlasSprite[2];
	public static AtlasSprite[] dragonFlame = new AtlasSprite[3];
	public static AtlasSprite[] enemyBlast = new AtlasSprite[4];
	public static AtlasSprite fireball;
	public static AtlasSprite bullet;
	public static AtlasSprite bulletBelt, bulletBeltLeft, bulletBeltRight;
	public static AtlasSprite bulletGun, bulletGunLeft, bulletGunRight;
	public static AtlasSprite[] magnetEffect = new AtlasSprite[5];
	public static AtlasSprite magnet;
	public static AtlasSprite ammo;
	public static AtlasSprite tv;
	public static AtlasSprite dollar;
	public static AtlasSprite blueScreen;
	/**
	 * Three frames taken from the newUI atlas and left at pixel size; load turns them into
	 * waveAnimation immediately after filling them.
	 */
	public static AtlasSprite wave[] = new AtlasSprite[3];
	
	//enemies
	public static AtlasSprite[] blueWalrus =  new AtlasSprite[6];
	/**
	 * Each of these six-slot arrays holds four running frames at indexes 0 to 3 and two manoeuvre
	 * frames at 4 and 5. The two whale arrays have four slots and only running frames.
	 */
	public static AtlasSprite[] brownWalrus = new AtlasSprite[6];
	public static AtlasSprite[] brownSeal = new AtlasSprite[6];
	public static AtlasSprite[] whiteSeal = new AtlasSprite[6];
	public static AtlasSprite[] yak = new AtlasSprite[6];
	public static AtlasSprite[] blueWhale = new AtlasSprite[4];
	public static AtlasSprite[] pinkWhale = new AtlasSprite[4];
	
	/**
	 * Single, double and mid pits come from region indexes 1, 2 and 3 of one region name. Each
	 * Flip variant is the same region mirrored horizontally.
	 */
	public static AtlasSprite icePitSingle;
	public static AtlasSprite icePitSingleFlip;
	public static AtlasSprite icePitDouble;
	public static AtlasSprite icePitDoubleFlip;
	public static AtlasSprite icePitMid;
	public static AtlasSprite lavaPitSingle;
	public static AtlasSprite lavaPitSingleFlip;
	public static AtlasSprite lavaPitDouble;
	public static AtlasSprite lavaPitDoubleFlip;
	public static AtlasSprite lavaPitMid;
	public static AtlasSprite snowMan;
	public static AtlasSprite snowManFlip;
	
	//game ui
	public static AtlasSprite hud;
	/**
	 * Declared as plain Sprite rather than AtlasSprite. The loop in load that fills it counts to a
	 * literal 5, not to panel.length, so the length must stay 5.
	 */
	public static Sprite[] panel = new Sprite[5];
	/**
	 * Indexes 0 and 1 are the two frames used by avalancheAnimation. Indexes 2 to 4 are three
	 * separate sprites cut from the same third region, each sized taller.
	 */
	public static AtlasSprite avalanche[] = new AtlasSprite[5];
	public static AtlasSprite[] speedLines = new AtlasSprite[4] ;
	public static AtlasSprite[] warning = new AtlasSprite[2];
	public static AtlasSprite snowEffect;
	public static AtlasSprite leftButton;
	public static AtlasSprite rightButton;
	public static AtlasSprite pauseIcon;
	public static AtlasSprite lifeIcon;
	public static AtlasSprite eggIcon;
	public static AtlasSprite bulletIcon;
	
	//penguins
	public static AtlasSprite[] penguin = new AtlasSprite[5];
	/**
	 * Six-slot avatars hold four skiing frames and two manoeuvre frames. The five-slot snowmobile
	 * and cape avatars hold three and two. penguinAvatarLoad relies on this layout when it picks
	 * frame indexes.
	 */
	public static AtlasSprite[] santaPenguin = new AtlasSprite[6];
	public static AtlasSprite[] normalPenguin = new AtlasSprite[6];
	public static AtlasSprite[] blueDragonPenguin = new AtlasSprite[6];
	public static AtlasSprite[] redDragonPenguin = new AtlasSprite[6];
	public static AtlasSprite[] greenDragonPenguin = new AtlasSprite[6];
	public static AtlasSprite[] goldenDragonPenguin = new AtlasSprite[6];
	public static AtlasSprite[] redSnowMobilePenguin = new AtlasSprite[5];
	public static AtlasSprite[] greenSnowMobilePenguin = new AtlasSprite[5];
	public static AtlasSprite[] blueSnowMobilePenguin = new AtlasSprite[5];
	public static AtlasSprite[] goldenSnowMobilePenguin = new AtlasSprite[5];
	public static AtlasSprite[] redCapePenguin = new AtlasSprite[5];
	public static AtlasSprite[] goldenCapePenguin = new AtlasSprite[5];
	
	//ui
	public static AtlasSprite[] menuText = new AtlasSprite[4];
	public static AtlasSprite[] button = new AtlasSprite[3];
	/**
	 * Twelve store avatar images, filled from store regions indexed 1 to 12.
	 */
	public static AtlasSprite[] avatar = new AtlasSprite[12];
	public static AtlasSprite[] infoBoard = new AtlasSprite[2];
	public static AtlasSprite[] screen = new AtlasSprite[4];
	public static AtlasSprite[] text = new AtlasSprite[4];
	
	public static AtlasSprite backText;
	public static AtlasSprite menuBg;
	public static AtlasSprite storeBg;
	public static AtlasSprite penguinMainMenu;
	public static AtlasSprite settingsScreenBg;
	/**
	 * Typed as Sprite, but load assigns it an AtlasSprite.
	 */
	public static Sprite settingsBlock;
	public static AtlasSprite volumeBar;
	public static AtlasSprite volumePenguin;
	public static AtlasSprite onButton;
	public static AtlasSprite offButton;
	public static AtlasSprite redButton;
	public static AtlasSprite blueButton;
	public static AtlasSprite menuButton;
	public static AtlasSprite playButton;
	public static AtlasSprite separator;
	public static AtlasSprite storeEggs;
	public static AtlasSprite storeBrokenEggs;
	public static AtlasSprite swipeArrow;
	public static AtlasSprite swipeArrowFlip;
	public static AtlasSprite completedBlock;
	public static AtlasSprite egg50;
	public static AtlasSprite backButton;
	public static AtlasSprite completeAchievementsBoard;
	public static AtlasSprite incompleteAchievementsBoard;
	public static AtlasSprite helpScreenBg;
	public static AtlasSprite helpButton;
	public static AtlasSprite descriptionStone;
	public static AtlasSprite helpTitle;
	public static AtlasSprite selectionArrow;
	public static AtlasSprite selectionArrowFlip;
	public static AtlasSprite nextButton;
	public static AtlasSprite progressText;
	public static AtlasSprite progressBar;
	public static AtlasSprite progressBarFill;
	public static AtlasSprite tick;
	public static AtlasSprite gameplayPopUp;
	public static AtlasSprite dialogBox;
	/**
	 * Each dialog button comes as an active and an inactive sprite, so the caller can swap images
	 * to show state.
	 */
	public static AtlasSprite yesActive, yesInactive, okActive, okInactive, noActive, noInactive;
	public static AtlasSprite fbDefault;
	public static AtlasSprite woodlogUpper,woodlogUpperFlip,woodlogBottom;
	public static AtlasSprite facebookBoardCover;
	public static AtlasSprite cover;
	public static AtlasSprite achievementsSign, storeSign;
	public static AtlasSprite fInvite;
	public static AtlasSprite fLogin;
	public static AtlasSprite retryText;
	public static AtlasSprite mainMenuText;
	public static AtlasSprite restartText;
	public static AtlasSprite friendsActive;
	public static AtlasSprite friendsInactive;
	public static AtlasSprite globalActive;
	public static AtlasSprite globalInactive;
	public static AtlasSprite myBestActive;
	public static AtlasSprite myBestInactive;
	public static AtlasSprite bragActive;
	public static AtlasSprite bragInactive;
	public static AtlasSprite challengeActive;
	public static AtlasSprite challengeInactive;
	public static AtlasSprite gameOverBg;
	public static AtlasSprite resumeText;
	public static AtlasSprite pauseScreenBg;
	public static AtlasSprite gameOverSign;
	
	//animations
	public static GenericAnimation<AtlasSprite> avalancheAnimation;
	/**
	 * Built at the end of load from the sprite arrays above. The wave animation is built earlier,
	 * and the two penguin animations are only set by penguinAvatarLoad.
	 */
	public static GenericAnimation<AtlasSprite> blueWalrusAnimation;
	public static GenericAnimation<AtlasSprite> blueWalrusManoeuvreAnimation;
	public static GenericAnimation<AtlasSprite> brownWalrusAnimation;
	public static GenericAnimation<AtlasSprite> brownWalrusManoeuvreAnimation;
	public static GenericAnimation<AtlasSprite> brownSealAnimation;
	public static GenericAnimation<AtlasSprite> brownSealManoeuvreAnimation;
	public static GenericAnimation<AtlasSprite> whiteSealAnimation;
	public static GenericAnimation<AtlasSprite> whiteSealManoeuvreAnimation;
	public static GenericAnimation<AtlasSprite> blueWhaleAnimation;
	public static GenericAnimation<AtlasSprite> pinkWhaleAnimation;
	public static GenericAnimation<AtlasSprite> yakAnimation;
	public static GenericAnimation<AtlasSprite> yakManoeuvreAnimation;
	/**
	 * Null until penguinAvatarLoad runs, then rebuilt on every call for the chosen avatar.
	 */
	public static GenericAnimation<AtlasSprite> penguinAnimation;
	public static GenericAnimation<AtlasSprite> penguinManoeuvreAnimation;
	public static GenericAnimation<AtlasSprite> blueEggAnimation;
	public static GenericAnimation<AtlasSprite> brownEggAnimation;
	public static GenericAnimation<AtlasSprite> yellowEggAnimation;
	public static GenericAnimation<AtlasSprite> purpleEggAnimation;
	public static GenericAnimation<AtlasSprite> avalancheHitEffectAnimation;
	public static GenericAnimation<AtlasSprite> enemyHitEffectAnimation;
	public static GenericAnimation<AtlasSprite> magnetEffectAnimation;
	public static GenericAnimation<AtlasSprite> snowOnDragonAnimation;
	public static GenericAnimation<AtlasSprite> gunBulletAnimation;
	public static GenericAnimation<AtlasSprite> dragonFlameAnimation;
	public static GenericAnimation<AtlasSprite> enemyBlastAnimation;
	public static GenericAnimation<AtlasSprite> warningAnimation;
	public static GenericAnimation<AtlasSprite> waveAnimation;
	public static GenericAnimation<AtlasSprite> buttonPressedAnimation;
	
	//fonts
	public static BitmapFont onFont;
	public static BitmapFont offFont;
	public static BitmapFont font1;
	public static BitmapFont font2;
	public static BitmapFont font3;
	public static BitmapFont storeFooFont;
	public static BitmapFont storeAbilityFont;
	public static BitmapFont storeEggPriceFont;
	public static BitmapFont gameplayFont;
	public static BitmapFont descFont;
	public static BitmapFont  titleFont;
	public static BitmapFont rewardFont;
	
	//audio files
	public static Music gameplayMusic;
	public static Music avalancheMusic;
	public static Music magnetMusic;
	public static Music menuMusic;
	public static Music storeMusic;
	public static Music storyBoardMusic;
	
	/**
	 * Created by loadAudio and meant to be played through playSound, which honours the
	 * sound-effects setting.
	 */
	public static Sound hitSound;
	public static Sound eggSound;
	public static Sound warningSound;
	public static Sound sealSound;
	public static Sound walrusSound;
	public static Sound whaleSound;
	public static Sound yakSound;
	public static Sound enemyHitSound;
	public static Sound obstacleHitSound;
	public static Sound buttonSound;
	public static Sound gameOverSound;
	public static Sound penguinTurnSound;
	public static Sound penguinShootSound;
	public static Sound penguinIntroSound;
	
	/**
	 * Assumes every atlas path below has already been queued and finished loading in assetManager,
	 * because get does not load anything itself. The steps run in a fixed order. Atlases are
	 * fetched first, sprites are cut from them, penguin sprites and fonts are loaded by helper
	 * methods, and animations are built last from the filled arrays.
	 */
	public static void load(AssetManager assetManager){
		
		// AssetManager.get throws if the named asset is not loaded yet, so calling load too early
		// fails on this first line rather than yielding nulls.
		backgroundAtlas = assetManager.get("data/graphics/background/backgroundSheet",TextureAtlas.class);
		collectableAtlas = assetManager.get("data/graphics/collectables/collectableSheet",TextureAtlas.class);
		enemiesAtlas = assetManager.get("data/graphics/enemies/enemiesSheet",TextureAtlas.class);
		gameplayAtlas = assetManager.get("data/graphics/gameplay/gameplaySheet",TextureAtlas.class);
		penguinAtlas = assetManager.get("data/graphics/penguin/penguinSheet",TextureAtlas.class);
		particleAtlas = assetManager.get("data/particleEffects/particleSheet",TextureAtlas.class);
		uiAtlas = assetManager.get("data/graphics/UI/uiSheet",TextureAtlas.class);
		newUI = assetManager.get("data/graphics/UI/newui",TextureAtlas.class);
		reward = assetManager.get("data/graphics/UI/reward",TextureAtlas.class);
		storeAtlas = assetManager.get("data/graphics/store/storeSheet",TextureAtlas.class);
		fontAtlas = assetManager.get("data/fonts/fontSheet",TextureAtlas.class);
		achievementsAtlas = assetManager.get("data/graphics/achievements/achievementsSheet",TextureAtlas.class);
		helpAtlas = assetManager.get("data/graphics/helpScreen/helpSheet",TextureAtlas.class);
		
		// background and snowBackground come from the same region, but only snowBackground is
		// scaled to world units. For example, a 480x800 pixel region becomes 15x25 units there
		// while background keeps 480x800.
		background = new AtlasSprite(backgroundAtlas.findRegion("snowBackground",1));
		snowBackground = new AtlasSprite(backgroundAtlas.findRegion("snowBackground",1));
		snowBackground.setSize(snowBackground.getWidth()/32f, snowBackground.getHeight()/32f);
		storyBoardBackground = new AtlasSprite(backgroundAtlas.findRegion("storyBoardBackground",1));
		
		// Region indexes start at 1 while arrays start at 0, hence i+1. Eggs get a fixed world
		// size of 1.72x2 whatever their pixel size.
		for(int i=0 ; i<blueEgg.length;i++){
			blueEgg[i] = new AtlasSprite(collectableAtlas.findRegion("eggBlue",i+1));
			blueEgg[i].setSize(1.72f, 2f);
		}
		
		for(int i=0 ; i<brownEgg.length;i++){
			brownEgg[i] = new AtlasSprite(collectableAtlas.findRegion("eggBrown",i+1));
			brownEgg[i].setSize(1.72f, 2f);
		}

		for(int i=0 ; i<yellowEgg.length;i++){
			yellowEgg[i] = new AtlasSprite(collectableAtlas.findRegion("eggYellow",i+1));
			yellowEgg[i].setSize(1.72f, 2f);
		}
		for(int i=0 ; i<purpleEgg.length;i++){
			purpleEgg[i] = new AtlasSprite(collectableAtlas.findRegion("eggPurple",i+1));
			purpleEgg[i].setSize(1.72f, 2f);
		}
		
		// Hit-effect frames are forced to a fixed 3x3.5 units, unlike the other effect frames
		// below, which keep their proportions at 1/32 scale.
		for(int i=0 ; i<avalancheHitEffect.length;i++){
			avalancheHitEffect[i] = new AtlasSprite(collectableAtlas.findRegion("hitEffect",i+1));
			avalancheHitEffect[i].setSize(3f, 3.5f);
		}
		for(int i=0 ; i<enemyHitEffect.length;i++){
			enemyHitEffect[i] = new AtlasSprite(collectableAtlas.findRegion("enemyHitEffect",i+1));
			// Dividing pixel size by 32 keeps the image's proportions. A 96x64 pixel frame becomes
			// 3x2 world units.
			enemyHitEffect[i].setSize(enemyHitEffect[i].getWidth()/32f, enemyHitEffect[i].getHeight()/32f);
		}
		for(int i=0 ; i<enemyBlast.length;i++){
			enemyBlast[i] = new AtlasSprite(collectableAtlas.findRegion("blast",i+1));
			enemyBlast[i].setSize(enemyBlast[i].getWidth()/32f, enemyBlast[i].getHeight()/32f);
		}
		for(int i=0 ; i<magnetEffect.length;i++){
			magnetEffect[i] = new AtlasSprite(collectableAtlas.findRegion("magnetEffect",i+1));
			magnetEffect[i].setSize(magnetEffect[i].getWidth()/32f, magnetEffect[i].getHeight()/32f);
		}
		
		for(int i=0 ; i<snowOnDragon.length;i++){
			snowOnDragon[i] = new AtlasSprite(collectableAtlas.findRegion("snowonDragon",i+1));
			snowOnDragon[i].setSize(snowOnDragon[i].getWidth()/32f, snowOnDragon[i].getHeight()/32f);
		}
		
		for(int i=0 ; i<gunBullet.length;i++){
			gunBullet[i] = new AtlasSprite(collectableAtlas.findRegion("bullet",i+1));
			gunBullet[i].setSize(gunBullet[i].getWidth()/32f, gunBullet[i].getHeight()/32f);
		}
		
		for(int i=0 ; i<dragonFlame.length;i++){
			dragonFlame[i] = new AtlasSprite(collectableAtlas.findRegion("dragonmouthFlame",i+1));
			dragonFlame[i].setSize(dragonFlame[i].getWidth()/32f, dragonFlame[i].getHeight()/32f);
		}
		
		// These newUI sprites get no setSize, so they stay at their pixel size.
		tv = new AtlasSprite(newUI.findRegion("tv"));
		
		dollar = new AtlasSprite(newUI.findRegion("dollar"));
		blueScreen = new AtlasSprite(newUI.findRegion("bluescreen"));
		
		for(int i=0;i<wave.length;i++){
			System.out.println(i);
			wave[i] = new AtlasSprite(newUI.findRegion("wave",i+1));
		}
		waveAnimation = new GenericAnimation<AtlasSprite>(0.3f, wave);
		
		fireball = new AtlasSprite(collectableAtlas.findRegion("dragonFireball"));
		fireball.setSize(fireball.getWidth()/32f, fireball.getHeight()/32f);
		// A sprite's origin is set to its centre when it is constructed and does not follow a
		// later setSize. Re-centring it here keeps rotations about the middle of the scaled
		// fireball instead of the old pixel-size centre.
		fireball.setOrigin(fireball.getWidth()/2, fireball.getHeight()/2);
		
		bullet = new AtlasSprite(collectableAtlas.findRegion("bullets"));
		bullet.setSize(bullet.getWidth()/32f, bullet.getHeight()/32f);
		// Three separate sprites from one region let a straight copy and two tilted copies exist
		// at once. The side copies are centred first so their -10 and 10 degree rotations turn
		// about their middles.
		bulletBelt = new AtlasSprite(collectableAtlas.findRegion("laserBelt"));
		bulletBelt.setSize(bulletBelt.getWidth()/32f, bulletBelt.getHeight()/32f);
		bulletBeltLeft = new AtlasSprite(collectableAtlas.findRegion("laserBelt"));
		bulletBeltLeft.setSize(bulletBeltLeft.getWidth()/32f, bulletBeltLeft.getHeight()/32f);
		bulletBeltLeft.setOrigin(bulletBeltLeft.getWidth()/2, bulletBeltLeft.getHeight()/2);
		bulletBeltLeft.setRotation(-10);
		bulletBeltRight = new AtlasSprite(collectableAtlas.findRegion("laserBelt"));
		bulletBeltRight.setSize(bulletBeltRight.getWidth()/32f, bulletBeltRight.getHeight()/32f);
		bulletBeltRight.setOrigin(bulletBeltRight.getWidth()/2, bulletBeltRight.getHeight()/2);
		bulletBeltRight.setRotation(10);
		
		// The gun follows the same pattern as the belt, but the tilted copies turn by -30 and 30
		// degrees.
		bulletGun = new AtlasSprite(collectableAtlas.findRegion("laserGun",1));
		bulletGun.setSize(bulletGun.getWidth()/32f, bulletGun.getHeight()/32f);
		bulletGunLeft = new AtlasSprite(collectableAtlas.findRegion("laserGun",1));
		bulletGunLeft.setSize(bulletGunLeft.getWidth()/32f, bulletGunLeft.getHeight()/32f);
		bulletGunLeft.setOrigin(bulletGunLeft.getWidth()/2, bulletGunLeft.getHeight()/2);
		bulletGunLeft.setRotation(-30);
		bulletGunRight = new AtlasSprite(collectableAtlas.findRegion("laserGun",1));
		bulletGunRight.setSize(bulletGunRight.getWidth()/32f, bulletGunRight.getHeight()/32f);
		bulletGunRight.setOrigin(bulletGunRight.getWidth()/2, bulletGunRight.getHeight()/2);
		bulletGunRight.setRotation(30);
		
		magnet = new AtlasSprite(collectableAtlas.findRegion("magnet",1));
		magnet.setSize(magnet.getWidth()/32f, magnet.getHeight()/32f);
		
		ammo = new AtlasSprite(collectableAtlas.findRegion("ammoIcon"));
		ammo.setSize(ammo.getWidth()/32f, ammo.getHeight()/32f);
		
		// The first four slots take the running regions indexed 1 to 4. Slots 4 and 5 take the
		// manoeuvre regions with i-3, giving 4→1 and 5→2. Each frame gets the same fixed world
		// size, so all frames draw alike.
		for(int i=0;i<blueWalrus.length;i++){
			if(i<4)
				blueWalrus[i] = new AtlasSprite(enemiesAtlas.findRegion("blueWalrus",i+1));
			else
				blueWalrus[i] = new AtlasSprite(enemiesAtlas.findRegion("bluewalrusManoeuvre",i-3));
			blueWalrus[i].setSize(4.47f,3.97f);
		}
		
		for(int i=0;i<brownWalrus.length;i++){
			if(i<4)
				brownWalrus[i] = new AtlasSprite(enemiesAtlas.findRegion("brownWalrus",i+1));
			else
				brownWalrus[i] = new AtlasSprite(enemiesAtlas.findRegion("brownwalrusManoeuvre",i-3));
			brownWalrus[i].setSize(4.47f,3.97f);
		}
		
		for(int i=0;i<brownSeal.length;i++){
			if(i<4)
				brownSeal[i] = new AtlasSprite(enemiesAtlas.findRegion("brownSeal",i+1));
			else
				brownSeal[i] = new AtlasSprite(enemiesAtlas.findRegion("brownsealManoeuvre",i-3));
			brownSeal[i].setSize(4.56f,4.12f);
		}
		
		for(int i=0;i<whiteSeal.length;i++){
			if(i<4)
				whiteSeal[i] = new AtlasSprite(enemiesAtlas.findRegion("whiteSeal",i+1));
			else
				whiteSeal[i] = new AtlasSprite(enemiesAtlas.findRegion("whitesealManoeuvre",i-3));
			whiteSeal[i].setSize(4.56f,4.12f);
		}
		
		// Whales have only four running frames and no manoeuvre regions, so no branch is needed.
		for(int i=0;i<blueWhale.length;i++){
			blueWhale[i] = new AtlasSprite(enemiesAtlas.findRegion("blueWhale",i+1));
			blueWhale[i].setSize(4.41f,4.03f);
		}
		
		for(int i=0;i<pinkWhale.length;i++){
			pinkWhale[i] = new AtlasSprite(enemiesAtlas.findRegion("pinkWhale",i+1));
			pinkWhale[i].setSize(4.41f,4.03f);
		}
		
		for(int i=0;i<yak.length;i++){
			if(i<4)
				yak[i] = new AtlasSprite(enemiesAtlas.findRegion("yak",i+1));
			else
				yak[i] = new AtlasSprite(enemiesAtlas.findRegion("yakManoeuvre",i-3));
			yak[i].setSize(4.87f,3.37f);
		}
		
		// The single ice pit has a fixed 6.8x25 size, while the double and mid pits use 1/32
		// scale. Sprite.flip only mirrors texture coordinates, so doing it before or after setSize
		// gives the same result.
		icePitSingle = new AtlasSprite(enemiesAtlas.findRegion("iceWater",1));
		icePitSingle.setSize(6.8f, 25);
		icePitSingleFlip = new AtlasSprite(enemiesAtlas.findRegion("iceWater",1));
		icePitSingleFlip.flip(true, false);
		icePitSingleFlip.setSize(6.8f, 25);
		icePitDouble = new AtlasSprite(enemiesAtlas.findRegion("iceWater",2));
		icePitDouble.setSize(icePitDouble.getWidth()/32f, icePitDouble.getHeight()/32f);
		icePitDoubleFlip = new AtlasSprite(enemiesAtlas.findRegion("iceWater",2));
		icePitDoubleFlip.setSize(icePitDoubleFlip.getWidth()/32f, icePitDoubleFlip.getHeight()/32f);
		icePitDoubleFlip.flip(true, false);
		icePitMid = new AtlasSprite(enemiesAtlas.findRegion("iceWater",3));
		icePitMid.setSize(icePitMid.getWidth()/32f, icePitMid.getHeight()/32f);
		
		lavaPitSingle = new AtlasSprite(enemiesAtlas.findRegion("lavaPit",1));
		lavaPitSingle.setSize(lavaPitSingle.getWidth()/32f, lavaPitSingle.getHeight()/32f);
		lavaPitSingleFlip = new AtlasSprite(enemiesAtlas.findRegion("lavaPit",1));
		lavaPitSingleFlip.setSize(lavaPitSingleFlip.getWidth()/32f, lavaPitSingleFlip.getHeight()/32f);
		lavaPitSingleFlip.flip(true, false);
		lavaPitDouble = new AtlasSprite(enemiesAtlas.findRegion("lavaPit",2));
		lavaPitDouble.setSize(lavaPitDouble.getWidth()/32f, lavaPitDouble.getHeight()/32f);
		lavaPitDoubleFlip = new AtlasSprite(enemiesAtlas.findRegion("lavaPit",2));
		lavaPitDoubleFlip.setSize(lavaPitDoubleFlip.getWidth()/32f, lavaPitDoubleFlip.getHeight()/32f);
		lavaPitDoubleFlip.flip(true, false);
		lavaPitMid = new AtlasSprite(enemiesAtlas.findRegion("lavaPit",3));
		lavaPitMid.setSize(lavaPitMid.getWidth()/32f, lavaPitMid.getHeight()/32f);
		
		// Both snowman sprites share one region and a fixed 4.03x4.71 size; the second is mirrored
		// horizontally.
		snowMan = new AtlasSprite(enemiesAtlas.findRegion("snowMan"));
		snowMan.setSize(4.03f, 4.71f);
		snowManFlip = new AtlasSprite(enemiesAtlas.findRegion("snowMan"));
		snowManFlip.flip(true, false);
		snowManFlip.setSize(4.03f, 4.71f);
		
		// Left at pixel size and placed at a fixed pixel position. This differs from the
		// world-scaled gameplay sprites around it.
		hud = new AtlasSprite(gameplayAtlas.findRegion("topBar"));
		hud.setPosition(-1f, 752);
		
		// The literal bound 5 must match the length panel was created with.
		for(int i=0 ; i<5 ; i++){
			panel[i] = new Sprite(gameplayAtlas.findRegion("panel",i+1));
		}
		
		// Slots 0 and 1 use regions 1 and 2 at 15x5.93. Every later slot reuses region 3 at the
		// taller 15x9.31, so slots 2, 3 and 4 are identical but independent sprites.
		for(int i=0;i<avalanche.length;i++){
			if(i<2){
				avalanche[i] = new AtlasSprite(gameplayAtlas.findRegion("avalanche",i+1));
				avalanche[i].setSize(15f, 5.93f);
			}
			else{
				avalanche[i] = new AtlasSprite(gameplayAtlas.findRegion("avalanche",3));
				avalanche[i].setSize(15f, 9.31f);
			}
		}
		
		// Four separate sprites cut from one region, so each can hold its own position while
		// sharing the same image and size.
		for(int i=0;i<speedLines.length;i++){
			speedLines[i] = new AtlasSprite(gameplayAtlas.findRegion("bgSpeedLine"));
			speedLines[i].setSize(13.75f, 10.47f);
		}
		
		// Two frames for warningAnimation, left at pixel size.
		for(int i=0;i<warning.length;i++){
			warning[i] = new AtlasSprite(gameplayAtlas.findRegion("warningSign",i+1));
		}
		
		snowEffect = new AtlasSprite(gameplayAtlas.findRegion("snowonscreenCollison"));
		
		leftButton = new AtlasSprite(gameplayAtlas.findRegion("leftButton"));
		rightButton = new AtlasSprite(gameplayAtlas.findRegion("rightButton"));
		pauseIcon = new AtlasSprite(gameplayAtlas.findRegion("pause"));
		lifeIcon = new AtlasSprite(gameplayAtlas.findRegion("lifeIcon"));
		eggIcon = new AtlasSprite(gameplayAtlas.findRegion("eggsIcon"));
		
		// Uses the same region as gunBullet[0]. It is turned 90 degrees and shrunk to two thirds
		// of its pixel size, so a 30x12 pixel image becomes 20x8.
		bulletIcon = new AtlasSprite(collectableAtlas.findRegion("bullet",1));
		bulletIcon.setRotation(90f);
		bulletIcon.setSize(bulletIcon.getWidth()*2/3, bulletIcon.getHeight()*2/3);
		
		// Must run after penguinAtlas is assigned above, because the helper reads that field.
		loadPenguinAssets();
		
		// Help-screen screen and text images are filled from regions indexed 1 to 4 to match the
		// array lengths.
		for(int i=0 ; i<screen.length;i++){
			screen[i] = new AtlasSprite(helpAtlas.findRegion("screen",i+1));
		}
		for(int i=0 ; i<text.length;i++){
			text[i] = new AtlasSprite(helpAtlas.findRegion("text",i+1));
		}
		// Region names are matched exactly, spaces included; a name missing from the atlas gives a
		// null region and the AtlasSprite constructor then fails.
		helpScreenBg = new AtlasSprite(helpAtlas.findRegion("help screen bg"));
		cover = new AtlasSprite(helpAtlas.findRegion("cover"));
		helpButton = new AtlasSprite(helpAtlas.findRegion("helpButton"));
		descriptionStone = new AtlasSprite(helpAtlas.findRegion("descriptionStone"));
		helpTitle = new AtlasSprite(helpAtlas.findRegion("helpTitle"));
		selectionArrow = new AtlasSprite(helpAtlas.findRegion("selectionArrow"));
		// A second copy of the arrow mirrored horizontally, so the left and right arrows can be
		// drawn at the same time.
		selectionArrowFlip = new AtlasSprite(helpAtlas.findRegion("selectionArrow"));
		selectionArrowFlip.flip(true, false);
		nextButton = new AtlasSprite(helpAtlas.findRegion("nextButton"));
		
		for(int i=0;i<menuText.length;i++){
			menuText[i] = new AtlasSprite(uiAtlas.findRegion("menuText",i+1));
		}
		backText = new AtlasSprite(uiAtlas.findRegion("backText"));
		for(int i=0;i<button.length;i++){
			button[i] = new AtlasSprite(uiAtlas.findRegion("button",i+1));
		}
		menuBg = new AtlasSprite(uiAtlas.findRegion("splashScreen"));
		// Taken from the reward atlas even though it sits among the uiAtlas sprites.
		egg50 = new AtlasSprite(reward.findRegion("50"));
		penguinMainMenu = new AtlasSprite(uiAtlas.findRegion("penguinMainMenu"));
		settingsScreenBg = new AtlasSprite(uiAtlas.findRegion("settingsscreenBg"));
		settingsBlock = new AtlasSprite(uiAtlas.findRegion("settingsiceBlock"));
		volumeBar = new AtlasSprite(uiAtlas.findRegion("volumeBar"));
		volumePenguin = new AtlasSprite(uiAtlas.findRegion("volumePenguin"));
		onButton = new AtlasSprite(uiAtlas.findRegion("onButton"));
		offButton = new AtlasSprite(uiAtlas.findRegion("offButton"));
		
		gameOverBg = new AtlasSprite(uiAtlas.findRegion("gameOverBg"));
		facebookBoardCover = new AtlasSprite(uiAtlas.findRegion("snowCover"));
		separator = new AtlasSprite(uiAtlas.findRegion("seprator"));
		woodlogUpper = new AtlasSprite(uiAtlas.findRegion("woodLog"));
		woodlogUpperFlip = new AtlasSprite(uiAtlas.findRegion("woodLog"));
		// This log copy is mirrored vertically, not horizontally like the other Flip sprites.
		woodlogUpperFlip.flip(false, true);
		woodlogBottom = new AtlasSprite(uiAtlas.findRegion("woodLogBack"));
		
		fInvite = new AtlasSprite(uiAtlas.findRegion("FInvite"));
		fLogin = new AtlasSprite(uiAtlas.findRegion("FLogin"));
		
		achievementsSign = new AtlasSprite(uiAtlas.findRegion("achievementsSign"));
		retryText = new AtlasSprite(uiAtlas.findRegion("retryText"));
		mainMenuText = new AtlasSprite(uiAtlas.findRegion("mainmenuText"));
		restartText = new AtlasSprite(uiAtlas.findRegion("restartText"));
		resumeText = new AtlasSprite(uiAtlas.findRegion("resumeText"));
		pauseScreenBg = new AtlasSprite(uiAtlas.findRegion("pausescreenBg"));
		gameOverSign = new AtlasSprite(uiAtlas.findRegion("gameOverSign"));
		
		friendsActive = new AtlasSprite(uiAtlas.findRegion("friendsActive"));
		friendsInactive = new AtlasSprite(uiAtlas.findRegion("friendsInactive"));
		globalActive = new AtlasSprite(uiAtlas.findRegion("globalActive"));
		globalInactive = new AtlasSprite(uiAtlas.findRegion("globalInactive"));
		myBestActive = new AtlasSprite(uiAtlas.findRegion("mybestActive"));
		myBestInactive = new AtlasSprite(uiAtlas.findRegion("mybestInactive"));
		bragActive = new AtlasSprite(uiAtlas.findRegion("bragActive"));
		bragInactive = new AtlasSprite(uiAtlas.findRegion("bragInactive"));
		challengeActive = new AtlasSprite(uiAtlas.findRegion("challengeActive"));
		challengeInactive = new AtlasSprite(uiAtlas.findRegion("challengeInactive"));
		fbDefault = new AtlasSprite(uiAtlas.findRegion("facebookDefault"));
		
		storeBg = new AtlasSprite(storeAtlas.findRegion("storeBg"));
		storeSign = new AtlasSprite(storeAtlas.findRegion("storeSign"));
		// The store's two button images are indexed 1 and 2 in one region name; red uses index 2
		// and blue uses index 1.
		redButton = new AtlasSprite(storeAtlas.findRegion("button",2));
		blueButton = new AtlasSprite(storeAtlas.findRegion("button",1));
		menuButton = new AtlasSprite(storeAtlas.findRegion("menu"));
		playButton = new AtlasSprite(storeAtlas.findRegion("play"));
		storeEggs = new AtlasSprite(storeAtlas.findRegion("egg"));
		storeBrokenEggs = new AtlasSprite(storeAtlas.findRegion("egg2"));
		
		completedBlock = new AtlasSprite(achievementsAtlas.findRegion("achievementSeperator"));
		backButton = new AtlasSprite(achievementsAtlas.findRegion("backButton"));
		completeAchievementsBoard = new AtlasSprite(achievementsAtlas.findRegion("completePopUp1"));
		incompleteAchievementsBoard = new AtlasSprite(achievementsAtlas.findRegion("incompletePopUp1"));
		
		progressText = new AtlasSprite(achievementsAtlas.findRegion("progress"));
		progressBar = new AtlasSprite(achievementsAtlas.findRegion("progressBar"));
		progressBarFill = new AtlasSprite(achievementsAtlas.findRegion("progressBarFill"));
		tick = new AtlasSprite(achievementsAtlas.findRegion("tickMark"));
		gameplayPopUp = new AtlasSprite(achievementsAtlas.findRegion("gameplayPopUp"));
		
		dialogBox = new AtlasSprite(storeAtlas.findRegion("popUpBox"));
		yesActive = new AtlasSprite(storeAtlas.findRegion("yesActive"));
		yesInactive = new AtlasSprite(storeAtlas.findRegion("yesInactive"));
		noActive = new AtlasSprite(storeAtlas.findRegion("noActive"));
		noInactive = new AtlasSprite(storeAtlas.findRegion("noInactive"));
		okActive = new AtlasSprite(storeAtlas.findRegion("okActive"));
		okInactive = new AtlasSprite(storeAtlas.findRegion("okInactive"));
		
		// Both loops size themselves by array length and read indexed regions starting at 1 from
		// the store atlas.
		for(int i=0;i<infoBoard.length;i++){
			infoBoard[i]= new AtlasSprite(storeAtlas.findRegion("infoBoard",i+1));
		}
		
		for(int i=0;i<avatar.length;i++){
			avatar[i]= new AtlasSprite(storeAtlas.findRegion("avatar",i+1));
		}
		
		// Placed after the atlases are fetched, because loadFonts reads fontAtlas.
		loadFonts();
		
		// Animations come last because they take the sprite objects out of the arrays filled
		// above. Built earlier, they would hold nulls. Most use the same 0.1f timing value.
		avalancheAnimation = new GenericAnimation<AtlasSprite>(0.1f,avalanche[0],avalanche[1]);
		blueWalrusAnimation = new GenericAnimation<AtlasSprite>(0.1f,blueWalrus[0],blueWalrus[1],blueWalrus[2],blueWalrus[3]);
		// Manoeuvre animations use the slots 4 and 5 filled from the manoeuvre regions.
		blueWalrusManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.1f,blueWalrus[4],blueWalrus[5]);
		brownWalrusAnimation = new GenericAnimation<AtlasSprite>(0.1f,brownWalrus[0],brownWalrus[1],brownWalrus[2],brownWalrus[3]);
		brownWalrusManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.1f,brownWalrus[4],brownWalrus[5]);
		brownSealAnimation = new GenericAnimation<AtlasSprite>(0.1f,brownSeal[0],brownSeal[1],brownSeal[2],brownSeal[3]);
		brownSealManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.1f,brownSeal[4],brownSeal[5]);
		whiteSealAnimation = new GenericAnimation<AtlasSprite>(0.1f,whiteSeal[0],whiteSeal[1],whiteSeal[2],whiteSeal[3]);
		whiteSealManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.1f,whiteSeal[4],whiteSeal[5]);
		blueWhaleAnimation = new GenericAnimation<AtlasSprite>(0.1f,blueWhale[0],blueWhale[1],blueWhale[2],blueWhale[3]);
		pinkWhaleAnimation = new GenericAnimation<AtlasSprite>(0.1f,pinkWhale[0],pinkWhale[1],pinkWhale[2],pinkWhale[3]);
		yakAnimation = new GenericAnimation<AtlasSprite>(0.1f,yak[0],yak[1],yak[2],yak[3]);
		// The yak manoeuvre uses half the timing value of the other manoeuvres.
		yakManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.05f,yak[4],yak[5]);
		
		// Egg animations use a 0.2f timing value, twice that of the enemy animations.
		blueEggAnimation = new GenericAnimation<AtlasSprite>(0.2f,blueEgg[0],blueEgg[1]);
		brownEggAnimation = new GenericAnimation<AtlasSprite>(0.2f,brownEgg[0],brownEgg[1]);
		yellowEggAnimation = new GenericAnimation<AtlasSprite>(0.2f,yellowEgg[0],yellowEgg[1]);
		purpleEggAnimation = new GenericAnimation<AtlasSprite>(0.2f,purpleEgg[0],purpleEgg[1]);
		
		avalancheHitEffectAnimation = new GenericAnimation<AtlasSprite>(0.1f,avalancheHitEffect[0],avalancheHitEffect[1],avalancheHitEffect[2],avalancheHitEffect[3],avalancheHitEffect[4]);
		
		enemyHitEffectAnimation = new GenericAnimation<AtlasSprite>(0.1f,enemyHitEffect[0],enemyHitEffect[1],enemyHitEffect[2],enemyHitEffect[3],enemyHitEffect[4],enemyHitEffect[5]);
		
		magnetEffectAnimation = new GenericAnimation<AtlasSprite>(0.1f,magnetEffect[0],magnetEffect[1],magnetEffect[2],magnetEffect[3],magnetEffect[4]);
		
		warningAnimation = new GenericAnimation<AtlasSprite>(0.1f,warning[0],warning[1]);
		snowOnDragonAnimation  = new GenericAnimation<AtlasSprite>(0.1f,snowOnDragon[0],snowOnDragon[1]);
		gunBulletAnimation = new GenericAnimation<AtlasSprite>(0.1f,gunBullet[0],gunBullet[1]);
		dragonFlameAnimation = new GenericAnimation<AtlasSprite>(0.1f,dragonFlame[0],dragonFlame[1],dragonFlame[2]);
		enemyBlastAnimation = new GenericAnimation<AtlasSprite>(0.1f,enemyBlast[0],enemyBlast[1],enemyBlast[2],enemyBlast[3]);
		// Built from button[1] and button[2] only; button[0] is not part of the pressed sequence.
		buttonPressedAnimation = new GenericAnimation<AtlasSprite>(0.3f,button[1],button[2]);
	}
	
	/**
	 * Fills every avatar's frame array up front, so penguinAvatarLoad can later switch avatars by
	 * swapping references without touching the atlas.
	 */
	private static void loadPenguinAssets() {
		for(int i=0;i<santaPenguin.length;i++){
			if(i<4){
				santaPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("santapenguinSkiing",i+1));
			}
			else
				santaPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("santapenguinManoeuvre",i-3));
			// getWidth returns a float, so dividing by the int 32 still keeps the fractional part,
			// the same as the 32f used in load.
			santaPenguin[i].setSize(santaPenguin[i].getWidth()/32, santaPenguin[i].getHeight()/32);
		}
		for(int i=0;i<normalPenguin.length;i++){
			if(i<4)
				normalPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("penguinSkiing",i+1));
			else
				normalPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("penguinManoeuvre",i-3));
			normalPenguin[i].setSize(normalPenguin[i].getWidth()/32, normalPenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<blueDragonPenguin.length;i++){
			if(i<4)
				blueDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("blueDragon",i+1));
			else
				blueDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("bluedragonManoeuvre",i-3));
			blueDragonPenguin[i].setSize(blueDragonPenguin[i].getWidth()/32, blueDragonPenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<redDragonPenguin.length;i++){
			if(i<4)
				redDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("redDragon",i+1));
			else
				redDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("reddragonManoeuvre",i-3));
			redDragonPenguin[i].setSize(redDragonPenguin[i].getWidth()/32, redDragonPenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<greenDragonPenguin.length;i++){
			if(i<4)
				greenDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("greenDragon",i+1));
			else
				greenDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("greendragonManoeuvre",i-3));
			greenDragonPenguin[i].setSize(greenDragonPenguin[i].getWidth()/32, greenDragonPenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<goldenDragonPenguin.length;i++){
			if(i<4)
				goldenDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldenDragon",i+1));
			else
				goldenDragonPenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldendragonManoeuvre",i-3));
			goldenDragonPenguin[i].setSize(goldenDragonPenguin[i].getWidth()/32, goldenDragonPenguin[i].getHeight()/32);
		}
		
		// Snowmobile avatars have five slots. The first three take running regions 1 to 3, and
		// slots 3 and 4 take manoeuvre regions via i-2, giving 3→1 and 4→2.
		for(int i=0;i<blueSnowMobilePenguin.length;i++){
			if(i<3)
				blueSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("blueSnowmobile",i+1));
			else
				blueSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("bluesnowmobileManoeuvre",i-2));
			blueSnowMobilePenguin[i].setSize(blueSnowMobilePenguin[i].getWidth()/32, blueSnowMobilePenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<greenSnowMobilePenguin.length;i++){
			if(i<3)
				greenSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("greenSnowmobile",i+1));
			else
				greenSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("greensnowmobileManoeuvre",i-2));
			greenSnowMobilePenguin[i].setSize(greenSnowMobilePenguin[i].getWidth()/32, greenSnowMobilePenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<redSnowMobilePenguin.length;i++){
			if(i<3)
				redSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("redSnowmobile",i+1));
			else
				redSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("redsnowmobileManoeuvre",i-2));
			redSnowMobilePenguin[i].setSize(redSnowMobilePenguin[i].getWidth()/32, redSnowMobilePenguin[i].getHeight()/32);
		}
		
		for(int i=0;i<goldenSnowMobilePenguin.length;i++){
			if(i<3)
				goldenSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldenSnowmobile",i+1));
			else
				goldenSnowMobilePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldensnowmobileManoeuvre",i-2));
			goldenSnowMobilePenguin[i].setSize(goldenSnowMobilePenguin[i].getWidth()/32, goldenSnowMobilePenguin[i].getHeight()/32);
		}
		
		// Cape avatars use the same three-plus-two layout as the snowmobiles.
		for(int i=0;i<goldenCapePenguin.length;i++){
			if(i<3)
				goldenCapePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldenPenguin",i+1));
			else
				goldenCapePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("goldenpenguinManoeuvre",i-2));
			goldenCapePenguin[i].setSize(goldenCapePenguin[i].getWidth()/32, goldenCapePenguin[i].getHeight()/32);
		}
		
		// The red cape frames come from regions named superpenguinSkiing and
		// superpenguinManoeuvre.
		for(int i=0;i<redCapePenguin.length;i++){
			if(i<3)
				redCapePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("superpenguinSkiing",i+1));
			else
				redCapePenguin[i] = new AtlasSprite(penguinAtlas.findRegion("superpenguinManoeuvre",i-2));
			redCapePenguin[i].setSize(redCapePenguin[i].getWidth()/32, redCapePenguin[i].getHeight()/32);
		}
	}
	
	/**
	 * Needs load to have run, since it reads the arrays filled by loadPenguinAssets. penguin is
	 * set to the chosen avatar's array and both penguin animations are rebuilt from it, replacing
	 * any from an earlier call.
	 */
	public static void penguinAvatarLoad(PenguinAvatar avatar){
		if(avatar==PenguinAvatar.SANTA_PENGUIN||avatar==PenguinAvatar.NORMAL_PENGUIN||avatar==PenguinAvatar.BLUE_DRAGON_PENGUIN||avatar==PenguinAvatar.RED_DRAGON_PENGUIN||avatar==PenguinAvatar.GREEN_DRAGON_PENGUIN||avatar==PenguinAvatar.GOLDEN_DRAGON_PENGUIN)
			penguin = Arrays.copyOf(penguin, 6);
		// Assigns a reference, not a copy. penguin and the avatar's own array become the same
		// object, so resizing or moving penguin[i] also changes that avatar's frames. A null
		// avatar makes this switch throw a NullPointerException.
		switch(avatar){
		case NORMAL_PENGUIN:
			penguin = normalPenguin;
			break;
		case SANTA_PENGUIN:
			penguin = santaPenguin;
			break;
		case RED_SNOWMOBILE_PENGUIN:
			penguin = redSnowMobilePenguin;
			break;
		case GREEN_SNOWMOBILE_PENGUIN:
			penguin = greenSnowMobilePenguin;
			break;
		case BLUE_SNOWMOBILE_PENGUIN:
			penguin = blueSnowMobilePenguin;
			break;
		case GOLDEN_SNOWMOBILE_PENGUIN:
			penguin = goldenSnowMobilePenguin;
			break;
		case RED_DRAGON_PENGUIN:
			penguin = redDragonPenguin;
			break;
		case GREEN_DRAGON_PENGUIN:
			penguin = greenDragonPenguin;
			break;
		case BLUE_DRAGON_PENGUIN:
			penguin = blueDragonPenguin;
			break;
		case GOLDEN_DRAGON_PENGUIN:
			penguin = goldenDragonPenguin;
			break;
		case RED_CAPE_PENGUIN:
			penguin = redCapePenguin;
			break;
		case GOLDEN_CAPE_PENGUIN:
			penguin = goldenCapePenguin;
			break;
		// An avatar without a case leaves penguin as it was, and the animations below are rebuilt
		// from those old frames.
		default:
			break;
		}
		// snowmobile and cape avatars have 3 skiing frames, the others 4
		if(avatar!=PenguinAvatar.SANTA_PENGUIN&&avatar!=PenguinAvatar.NORMAL_PENGUIN&&!avatar.type.equals("Dragon")) {
			// For five-slot avatars, slots 0 to 2 are running frames and slots 3 and 4 are
			// manoeuvre frames.
			penguinAnimation = new GenericAnimation<AtlasSprite>(0.09f,penguin[0],penguin[1],penguin[2]);
			penguinManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.09f,penguin[3],penguin[4]);
		} else {
			// For six-slot avatars, slots 0 to 3 are running frames and slots 4 and 5 are
			// manoeuvre frames. The dragon test compares the type string exactly, case included.
			penguinAnimation = new GenericAnimation<AtlasSprite>(0.09f,penguin[0],penguin[1],penguin[2],penguin[3]);
			penguinManoeuvreAnimation = new GenericAnimation<AtlasSprite>(0.09f,penguin[4],penguin[5]);
		}
	}
	
	/**
	 * Independent of load and can run on its own, but must run before setVolume or playSound is
	 * used with these fields. It reads the stored music setting once and applies it to every track
	 * it creates.
	 */
	public static void loadAudio(){
		float volumeFactor;
		// With music switched off, each track is created at volume 0 rather than left unloaded, so
		// setVolume can bring it back later without reloading.
		if(PreferenceStorage.getBoolean("music"))
			volumeFactor = PreferenceStorage.getFloat("volumeFactor");
		else
			volumeFactor = 0;
		// libGDX Music streams from the file instead of holding it all in memory, so these fit
		// long looping tracks. Paths are internal asset paths.
		gameplayMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/gameplay/gameplay_3.ogg"));
		avalancheMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/avalanche/Avalanche_2.ogg"));
		magnetMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/collectables/magnet_2.ogg"));
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/ui/menu_1.ogg"));
		storeMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/ui/menu_3.ogg"));
		storyBoardMusic = Gdx.audio.newMusic(Gdx.files.internal("data/audio/ui/menu_2.ogg"));
		
		// Every track loops, so stopping one is left to the caller.
		gameplayMusic.setLooping(true);
		avalancheMusic.setLooping(true);
		magnetMusic.setLooping(true);
		menuMusic.setLooping(true);
		storeMusic.setLooping(true);
		storyBoardMusic.setLooping(true);
		
		gameplayMusic.setVolume(volumeFactor);
		avalancheMusic.setVolume(volumeFactor);
		magnetMusic.setVolume(volumeFactor);
		menuMusic.setVolume(volumeFactor);
		storeMusic.setVolume(volumeFactor);
		storyBoardMusic.setVolume(volumeFactor);
		
		// Sound objects hold the whole clip in memory for short effects. hitSound and
		// enemyHitSound read the same file but are separate objects.
		hitSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/hit/hit_1.ogg"));
		eggSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/collectables/egg_1.ogg"));
		warningSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/extra/warning.ogg"));
		sealSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/enemy/seal.ogg"));
		walrusSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/enemy/walrus.ogg"));
		whaleSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/enemy/whale.ogg"));
		yakSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/enemy/yak.ogg"));
		enemyHitSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/hit/hit_1.ogg"));
		obstacleHitSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/hit/hit_2.ogg"));
		buttonSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/extra/button.ogg"));
		gameOverSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/gameplay/gameover_1.ogg"));
		penguinTurnSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/penguin/tilt.ogg"));
		penguinShootSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/penguin/shoot.ogg"));
		penguinIntroSound = Gdx.audio.newSound(Gdx.files.internal("data/audio/penguin/penguinintro.ogg"));
	}
	
	/**
	 * Only the six music tracks change, not the Sound effects. The fields must already be set by
	 * loadAudio, or the first call fails on a null.
	 */
	public static void setVolume(float volumeFactor){
		gameplayMusic.setVolume(volumeFactor);
		avalancheMusic.setVolume(volumeFactor);
		magnetMusic.setVolume(volumeFactor);
		menuMusic.setVolume(volumeFactor);
		storeMusic.setVolume(volumeFactor);
		storyBoardMusic.setVolume(volumeFactor);
	}
	
	/**
	 * Plays only when the static SettingsScreen.sfx flag is true, at the Sound's default volume.
	 * The play id that Sound.play returns is discarded, so a caller can't stop or adjust this
	 * instance.
	 */
	public static void playSound(Sound sound){
		if(SettingsScreen.sfx){
			sound.play();
		}
	}
	
	/**
	 * Builds every font once, using three ways of getting glyph images. Some come from named
	 * regions in fontAtlas, some from indexed regions, and some from separate PNG files.
	 */
	private static void loadFonts(){
		
		TextureRegion onFontImage = new TextureRegion(fontAtlas.findRegion("onFont"));
		TextureRegion offFontImage = new TextureRegion(fontAtlas.findRegion("offFont"));
		TextureRegion font1Image = new TextureRegion(fontAtlas.findRegion("font1"));
		TextureRegion font2Image = new TextureRegion(fontAtlas.findRegion("font2"));
		TextureRegion font3Image = new TextureRegion(fontAtlas.findRegion("font3"));
		// These three look up index 0 of their region names, unlike the earlier unindexed lookups.
		TextureRegion descFontImage = new TextureRegion(fontAtlas.findRegion("desc1",0));
		TextureRegion titleFontImage = new TextureRegion(fontAtlas.findRegion("title",0));
		TextureRegion rewardFontImage = new TextureRegion(fontAtlas.findRegion("reward",0));
		
		
		// The false flag means glyphs are not flipped, so they draw with y pointing up.
		onFont = new BitmapFont(Gdx.files.internal("data/fonts/onFont.fnt"),onFontImage,false);
		offFont = new BitmapFont(Gdx.files.internal("data/fonts/offFont.fnt"),offFontImage,false);
		font1 = new BitmapFont(Gdx.files.internal("data/fonts/font1.fnt"),font1Image,false);
		font2 = new BitmapFont(Gdx.files.internal("data/fonts/font2.fnt"),font2Image,false);
		font3 = new BitmapFont(Gdx.files.internal("data/fonts/font3.fnt"),font3Image,false);
		
		// These four fonts load their own images from PNG files beside the .fnt files instead of
		// using fontAtlas.
		storeFooFont = new BitmapFont(Gdx.files.internal("data/fonts/storeFooFont.fnt"),Gdx.files.internal("data/fonts/storeFooFont.png"),false);
		storeAbilityFont = new BitmapFont(Gdx.files.internal("data/fonts/storeAbilityFont.fnt"),Gdx.files.internal("data/fonts/storeAbilityFont.png"),false);
		storeEggPriceFont = new BitmapFont(Gdx.files.internal("data/fonts/storeEggPriceFont.fnt"),Gdx.files.internal("data/fonts/storeEggPriceFont.png"),false);
		gameplayFont = new BitmapFont(Gdx.files.internal("data/fonts/gameplayFont.fnt"),Gdx.files.internal("data/fonts/gameplayFont.png"),false);
		
		descFont = new BitmapFont(Gdx.files.internal("data/fonts/desc1.fnt"),descFontImage,false);
		titleFont = new BitmapFont(Gdx.files.internal("data/fonts/title.fnt"),titleFontImage,false);
		rewardFont = new BitmapFont(Gdx.files.internal("data/fonts/reward.fnt"),rewardFontImage,false);
	}
	
}
