/*
 * Defines each achievement as an enum constant carrying its value number, name, reward, threshold
 * and description, with check() deciding completion from static game fields in World, MenuScreen
 * and StoreScreen, and getPercentage() reporting progress from 0 to 1. Completion is kept in
 * PreferenceStorage under a key built from each constant's value number. That key is read once
 * when the enum is initialised, read again on every getCompletion() call, and written by
 * setCompletion(). Checks on per-game fields such as World.score only make sense while those
 * fields hold the current run, while the lifetime checks read counters that persist across games.
 */
package com.obtefen.penguinrush.achievements;

import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.screen.MenuScreen;
import com.obtefen.penguinrush.screen.StoreScreen;
import com.obtefen.penguinrush.tools.PreferenceStorage;

/*
 * This class defines the description and behavior
 * of the each Achievement.
 * All Achievements are defined in an enum.
 * It also contains the methods of the Achievements class
 * which are overridden by the each enum member
 */
public class AchievementsDescription 
{
	// defining all the achievements given in the enum.
	public static enum Achievements   
	{
		//check number means the number that needs to be crossed
		//to complete the achievement.
	    GET_STARTED(0,"Get Started",50,1000,"Score 1000 Points"){
	    	//Here it checks the score to be at least 1000 and completes the achievement
	    	public float getPercentage(){
	    		// One-shot achievements report only 0 or 1, with no partial progress toward the
	    		// score threshold.
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// The comparison is inclusive, so a score of exactly 1000 completes it.
	    		return (World.score >= checkNumber);
	    	}
	    },
	    ATTRACTIVE_HERO(1,"Attractive Hero",50,3,"3 Magnets In A Game"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (World.magnetNumber >= checkNumber);
	    	}
	    },
	    POCKET_MONEY(2,"Pocket Money",50,100,"Collect 100 Eggs In A Game"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (World.collectedEggs >= checkNumber);
	    	}
	    },
	    I_WILL_BE_BACK(3,"I'll Be Back",50,10,"10 Lifetime Hits By Enemies"){
	    	public float getPercentage(){
	    		// With 4 lifetime hits out of 10 this returns 0.4, and once the count reaches
	    		// checkNumber check() succeeds and the result is held at 1.
	    		return check()?1:World.lifetimeHitsByEnemies/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.lifetimeHitsByEnemies >= checkNumber);
	    	}
	    },
	    DIE_DIE_DIE(4,"Die Die Die",50,1000,"Die Between 1000 to 2000 Meters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// The range runs inclusively from checkNumber to twice it, so a death at any score
	    		// from 1000 through 2000 counts, while a death outside it, or a score in range
	    		// while still alive, does not.
	    		return (World.penguinDied && (World.score >= checkNumber) && 
	    				(World.score <= (2*checkNumber)));
	    	}
	    },
	    /**
	     * Value numbers need not match ordinal positions: this constant has value 6 but is the
	     * sixth constant declared, ordinal 5.
	     */
	    PREDICTABLE(6,"Predictable",100,100,"Avoid 100 Enemies"){
	    	public float getPercentage(){
	    		return check()?1:World.avoidEnemy/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.avoidEnemy >= checkNumber);
	    	}
	    },
	    ROOKIE(7,"Rookie",100,2500,"Score 2500 Points"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (World.score >= checkNumber);
	    	}
	    },
	    DONT_TOUCH_ME(8,"Don't Touch Me",100,1500,"Score 1500 Without Any Hit"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// Requires World.hited to be false, so a run where it is set cannot earn this at
	    		// any score.
	    		return (!World.hited && (World.score >= checkNumber));
	    	}
	    },
	    BUCKETFULL_O_MONEY(9,"Bucketful'O Money",100,250,"Collect 250 Lifetime Eggs"){
	    	public float getPercentage(){
	    		// Uses the lifetime egg total, so progress carries across games: 100 eggs
	    		// collected so far gives 100/250 = 0.4.
	    		return check()?1:World.totalCollectedEggs/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.totalCollectedEggs >= checkNumber);
	    	}
	    },
	    /**
	     * The checkNumber of 0 here is never read, because completion depends only on the store
	     * flag.
	     */
	    HI_BUDDY(10,"Hi Buddy",100,0,"Buy 1st Penguin Character"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return StoreScreen.purchasedFirstCharacter;
	    	}
	    },
	    WHY_ME_WHY(11,"Why Me??? Why..??",100,2500,"Die Between 2500 to 3000 Meters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// The upper bound is the literal 3000 rather than a value derived from
	    		// checkNumber, so changing checkNumber moves only the lower end of the window.
	    		return (World.penguinDied && (World.score >= checkNumber) && 
	    				(World.score <= 3000));
	    	}
	    },
	    INTERMEDIATE(12,"Intermediate",250,5000,"Score 5000 Points"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (World.score >= checkNumber);
	    	}
	    },
	    ATTRACTIVE_SUPERSTAR(13,"Attractive Superstar",250,7,"7 Magnets In A Game"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (World.magnetNumber >= checkNumber);
	    	}
	    },
	    OUTTA_MY_WAY(14,"Outta My Way",250,4000,"Score 4000 Without Any Hit"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (!World.hited && (World.score >= checkNumber));
	    	}
	    },
	    NOT_AGAIN(15,"Not Again",250,50,"50 Lifetime Hits By Enemies"){
	    	public float getPercentage(){
	    		// Reads the same lifetime counter as I_WILL_BE_BACK, so 20 hits give 20/50 = 0.4
	    		// here while that one already shows 1.
	    		return check()?1:World.lifetimeHitsByEnemies/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.lifetimeHitsByEnemies >= checkNumber);
	    	}
	    },
	    ADDICTIVE(16,"Addictive",250,15,"15 Minutes of Gameplay"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// Reads a flag kept by MenuScreen rather than any count, so the 15 in checkNumber
	    		// is not compared here.
	    		return MenuScreen.gameplay15Minutes;
	    	}
	    },
	    NOW_I_AM_USED_TO_THIS(17,"Now I'm Used To This",250,3750,"Die Between 3750 to 4000 Meters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// The upper bound is checkNumber plus a fifteenth of it: 3750 + 3750/15 = 3750 +
	    		// 250 = 4000, so deaths scored 3750 through 4000 count.
	    		return World.penguinDied && (World.score >= checkNumber) && 
	    				(World.score <= (checkNumber+(checkNumber/15)));
	    	}
	    },
	    ATTRACTIVE_LORD(18,"Attractive Lord",300,25,"25 Lifetime Magnets"){
	    	public float getPercentage(){
	    		// Lifetime counter, so 10 magnets gathered over all runs give 10/25 = 0.4.
	    		return check()?1:World.lifetimeMagnet/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.lifetimeMagnet >= checkNumber);
	    	}
	    },
	    RICHIE_RICH(19,"Richie Rich",300,0,"Collect All Eggs In A Game"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// Relies entirely on World.collectedAllEggs, and the 0 passed as checkNumber has
	    		// no effect.
	    		return World.collectedAllEggs;
	    	}
	    },
	    MONEY_IS_HONEY(20,"Money Is Honey",300,500,"Collect 500 Lifetime Eggs"){
	    	public float getPercentage(){
	    		return check()?1:World.totalCollectedEggs/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.totalCollectedEggs >= checkNumber);
	    	}
	    },
	    I_AM_INVISIBLE(21,"I Am Invisible :)",300,7500,"Score 7500 Without Any Hit"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return (!World.hited && (World.score >= checkNumber));
	    	}
	    },
	    EE_HAAA(22,"Eeee Haaaa",300,0,"Buy All Snow Mobile Characters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return StoreScreen.purchasedAllSnowMobileCharacter;
	    	}
	    },
	    BAD_TO_THE_BONE(23,"Bad To Bone",300,4400,"Die Between 4400 to 4500 Meters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return World.penguinDied && (World.score >= checkNumber) && 
	    				(World.score <= 4500);
	    	}
	    },
	    LIKE_A_BOSS(24,"Like A Boss",400,100,"Shoot 100 Enemies"){
	    	public float getPercentage(){
	    		return check()?1:World.shootedEnemies/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.shootedEnemies >= checkNumber);
	    	}
	    },
	    DAMN(25,"Damn",400,200,"200 Lifetime Hits"){
	    	public float getPercentage(){
	    		// Counts World.lifetimeHits, which is a different field from the
	    		// lifetimeHitsByEnemies read by the hits-by-enemies achievements.
	    		return check()?1:World.lifetimeHits/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.lifetimeHits >= checkNumber);
	    	}
	    },
	    SERIOUSLY(26,"Seriously!!!",400,34,"Collect Exactly 34 Eggs"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// This needs an exact match at death: a run ending with 35 eggs fails even though
	    		// 34 were held earlier, and the check stays false while the penguin is alive.
	    		return World.penguinDied && (World.collectedEggs == checkNumber);
	    	}
	    },
	    DONT_THIS_TO_ME(27,"Don't This To Me",400,100,"100 Lifetime Hits By Enemies"){
	    	public float getPercentage(){
	    		return check()?1:World.lifetimeHitsByEnemies/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.lifetimeHitsByEnemies >= checkNumber);
	    	}
	    },
	    BANG_BANG(28,"Bang Bang",400,500,"Shoot 500 Enemies."){
	    	public float getPercentage(){
	    		// Shares the shootedEnemies counter with LIKE_A_BOSS, so after 250 shots this
	    		// shows 250/500 = 0.5 while LIKE_A_BOSS (100) has already completed.
	    		return check()?1:World.shootedEnemies/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.shootedEnemies >= checkNumber);
	    	}
	    },
	    THIS_IS_NOT_FAIR(29,"This Is Not Fair",400,4950,"Die Between 4950 to 5000 Meters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// This is the narrowest death window here, covering scores 4950 through 5000, a
	    		// span of 50.
	    		return World.penguinDied && (World.score >= checkNumber) && 
	    				(World.score <= 5000);
	    	}
	    },
	    SHARP_MINDED(30,"Sharp Minded",500,101,"Collect Exactly 101 Eggs"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return World.penguinDied && (World.collectedEggs == checkNumber);
	    	}
	    },
	    I_DONT_NEED_THAT(31,"I Don't Need That",500,0,"Don't Collect Eggs During A Game"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		// Like the exact-egg achievements, this only counts at death.
	    		return World.penguinDied && (World.collectedEggs == checkNumber);
	    	}
	    },
	    FORT_KNOX(32,"Fort Knox",500,1000,"Collect 1000 Lifetime Eggs"){
	    	public float getPercentage(){
	    		return check()?1:World.totalCollectedEggs/checkNumber;
	    	}
	    	public boolean check(){
	    		return (World.totalCollectedEggs >= checkNumber);
	    	}
	    },
	    YOU_DONT_SAY(33,"You Don't Say :P",500,73,"Collect Exactly 73 Eggs"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return World.penguinDied && (World.collectedEggs == checkNumber);
	    	}
	    },
	    FIRE_EM_UP(34,"Fire'em Up!!!",500,0,"Buy All Dragon Characters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return StoreScreen.purchasedAllDragonCharacter;
	    	}
	    },
	    ITS_A_BIRD_ITS_A_PLANE(35,"It's A Bird.It's a Plane!!",500,0,"Buy All Super Penguin Characters"){
	    	public float getPercentage(){
	    		return check()?1:0;
	    	}
	    	public boolean check(){
	    		return StoreScreen.purchasedAllSuperPenguinCharacter;
	    	}
	    };
	    	
	    // enum "Achievements" class definition starts here...
	    public static int size = values().length; //upper bound used when iterating over the achievements
	    /**
	     * Stored as a float even though the constructor takes an int, which makes the progress
	     * divisions in getPercentage() fractional instead of truncating to 0.
	     */
	    protected float checkNumber;  //check this number as in "check()" method when
	    							  //checking for the completion of the achievements.
	    public int value;
		/**
		 * Cached copy of the stored status, filled by the constructor and setCompletion();
		 * getCompletion() bypasses it and reads storage directly.
		 */
		public boolean completed; 
		public String heading;
		/**
		 * Added to the stored totalEggs count by AchievementsManager when this achievement
		 * completes.
		 */
		public int reward;
		public String description;
		public float percentOfCompletion;

		//All Achievements save their completion status in preferences.
		//constructor "Achievements" initializes the
		//enum members and reads the completion status.
		Achievements(int value,String head,int reward,int checkNumber,String description)
		{
			// Constants are built during enum class initialisation, so PreferenceStorage must be
			// ready for reads before Achievements is first used.
			this.heading = head;
			this.reward = reward;
			this.description = description;
			this.value = value;
			this.checkNumber = checkNumber;
			// The preference key is built from value, not from the ordinal, so each achievement's
			// key stays tied to its value number. This read defaults to false when the key is
			// absent.
			completed = PreferenceStorage.getBoolean("achievement_"+this.value, false);
		}
		
		//Each enum member overrides this to define its completion.
		public abstract boolean check(); 
		
		//Each enum member overrides this to report its progress.
		public abstract float getPercentage(); 
		
		//when the achievement is completed this function is called
		//and updates the preferences storage.
		public void setCompletion()
		{
			// Updates the cached field and storage together, so later reads through either one
			// agree.
			completed = true;
			PreferenceStorage.setBoolean("achievement_"+value,true);
		}
		
		//helpful for reading the completion status of a achievements.
		public boolean getCompletion()
		{
			// Reads storage on every call and defaults to false, like the constructor.
			return PreferenceStorage.getBoolean("achievement_"+value,false);
		}
	}
}
