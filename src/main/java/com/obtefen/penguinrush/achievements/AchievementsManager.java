package com.obtefen.penguinrush.achievements;

import com.badlogic.gdx.Gdx;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import java.util.ArrayList;

/*
 * This class contains methods that updates and
 * select the active achievements to show it 
 * to Achievements Screen.
 */
public class AchievementsManager 
{
	/**
	 * Scan cursor into values(). Both the constructor and the completion step resume from here, so
	 * an achievement already picked is not picked again.
	 */
	int next=0;
	boolean showOnGameOver;
	boolean switchScreen;

	
	//this store current achievements
	public int[] activeAchievements = new int[3];
	
	//this starts as a copy of "activeAchievements"
	//and receives the next achievements as active ones are completed.
	public int[] copyOfActiveAchievements = new int[3];
		
	/**
	 * Tracks per-slot completion for this manager's lifetime, so each slot rewards at most once.
	 */
	boolean[] achievementsCompleted = new boolean[3];
	ArrayList<AchievementsDescription.Achievements> completedAchievementsList = 
							new ArrayList<AchievementsDescription.Achievements>();
		
	ArrayList<AchievementsDescription.Achievements> nextAchievementsList = 
			new ArrayList<AchievementsDescription.Achievements>();
	
	
	/*
	 * constructor AchievementsManager picks the next achievements based on current
	 * completed achievements.
	 */
	public AchievementsManager()
	{
		//The outer loop runs three times because the size of "activeAchievements" is 3. 
		for(int i=0;i<activeAchievements.length;i++)
		{
			//In this loop, first we check before that an achievements is completed or not,
			//if it is completed then we dont consider it and go into next iteration
			//i.e., j++,  to go for next achievement and have to make sure that we
			//pick achievement which is not completed. we do it by checking with the
			//"getCompletion()" which returns the status of the achievement based on
			//its value which we set while defining the achievements in AchievementsDescription.
			for(int j=next;j<AchievementsDescription.Achievements.size;j++)
			{
				// Slots and next hold positions in values(), not achievement values.
				AchievementsDescription.Achievements a = 
							AchievementsDescription.Achievements.values()[j];
				// Skips anything already stored as completed. If no incomplete achievement
				// remains, the slot keeps its default of 0.
				if(!a.getCompletion())
				{
					activeAchievements[i]=j;
					next=j+1;
					break;
				}
			}
		}
		
		//copies the value in "activeAchievement" to "copyOfActiveAchievements"
		for(int i=0;i<copyOfActiveAchievements.length;i++)
		{
			// The copy diverges later, when a completion writes a replacement into a slot.
			copyOfActiveAchievements[i]=activeAchievements[i];
		}
	}

	/*Input "gameState" decides that which type of update we need based
	 * on the State of the Game.*/
	public boolean update(int gameState) 
	{
		boolean switchTOMenu = false;
		switch(gameState)
		{
			// Game ready and game over have updates of their own; all other states only report a
			// pending switch.
			case GameScreen.GAME_READY:
			updateAchievementsOnGameReady();
			break;
			
			case GameScreen.GAME_OVER:
			updateAchievementsOnGameOver();
			break;
		}
		
		// The switch request is consumed here, so it is returned as true exactly once.
		if(this.switchScreen)
		{
			this.switchScreen=false;
			switchTOMenu=true;
		}
		return switchTOMenu;
	}
	
	private void updateAchievementsOnGameReady()
	{	
		
		if(AchievementsRender.gotoGame)
		{
			if(Gdx.input.justTouched())
			{
				switchScreen=true;
				AchievementsRender.gotoGame=false;
			}
		}
		
		// Equal first and second slots happen when neither slot found an incomplete achievement
		// and both stayed at 0. In that case the screen is skipped.
		if(activeAchievements[0]==activeAchievements[1])
		{
			switchScreen=true;
		}	
	}
	
	private void updateAchievementsOnGameOver()
	{	
		if(AchievementsRender.gotoGameOver)
		{
			if(Gdx.input.justTouched())
			{
				switchScreen=true;
				AchievementsRender.gotoGameOver=false;
			}
		}
		
		// With nothing completed this run there is nothing to show, so the screen switches
		// immediately.
		if(!achievementsCompleted[0] && !achievementsCompleted[1] && !achievementsCompleted[2])
		{ 
			switchScreen=true;
		}
	}
	
	/*
	 * This method updates the achievements 
	 * when it is called
	 */
	public void updateAchievementsOnGameRunning()
	{		
		//this runs only for 3 iterations
		//because "activeAchievements" length is 3.
		for(int i=0;i<activeAchievements.length;i++)
		{
			//An active achievement is completed when it is not yet marked completed
			//in this manager, its instance is not completed and its "check()" passes.
			//Then the completion is set in preference storage as well as in its instance,
			//and the next not completed achievement is saved in
			//"copyOfActiveAchievements" so that next time it takes the next from that.
			if(!achievementsCompleted[i]&& 
				!AchievementsDescription.Achievements.values()[activeAchievements[i]].completed && 
				AchievementsDescription.Achievements.values()[activeAchievements[i]].check())
			{
				// setting this to true for having completion mark and saving it in preferences.
				AchievementsDescription.Achievements.values()[activeAchievements[i]].setCompletion();
				// setting this to true so that condition fail in this function and we only set
				//the completion for the one which is not completed.
				achievementsCompleted[i]=true;
				//after the completion of achievements, adding the reward in totalEggs preferences
				PreferenceStorage.setInteger("totalEggs", PreferenceStorage.getInteger("totalEggs")
					+AchievementsDescription.Achievements.values()[activeAchievements[i]].reward);
				
				// Picks the replacement into the copy only. activeAchievements is left unchanged,
				// so the reward below still uses the achievement that was just completed.
				for(int j=next;j<AchievementsDescription.Achievements.size;j++)
				{
					AchievementsDescription.Achievements a = 
						AchievementsDescription.Achievements.values()[j];					
					if(!a.getCompletion())
					{
						copyOfActiveAchievements[i]=j;
						next=j+1;
						break;
					}
				}
				// One entry per completion, even when none is left to take the slot: the game over
				// change panel makes its sprites and animations from these entries.
				nextAchievementsList.add(AchievementsDescription.Achievements.values()[copyOfActiveAchievements[i]]);
				
				// The completed list and showOnGameOver feed the game-over display; nothing in
				// this class clears them.
				completedAchievementsList.add(AchievementsDescription.Achievements.values()[activeAchievements[i]]);
				showOnGameOver=true;		
			}
		}
	}
}
