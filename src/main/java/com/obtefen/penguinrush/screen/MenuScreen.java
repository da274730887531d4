/*
 * Runs the main menu: four IceButtons, a help area, an intro animation for the penguin, and an
 * exit dialog opened by BACK. The constructor seeds default settings on first launch and copies
 * stored flags into static fields that other screens read, such as helpScreenSeen and the
 * SettingsScreen sound switches. It then starts the menu music. In update a tap is mapped to
 * 480x800 camera space. While the dialog is closed, the tap attaches a listener to the button
 * under it; while the dialog is open, only yes and no respond. Listeners switch screens only once
 * the button reports its press animation completed.
 */
package com.obtefen.penguinrush.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.tools.IceButton;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.utils.Button;
import com.obtefen.penguinrush.utils.ButtonClickListener;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;
import com.obtefen.penguinrush.utils.SpriteAccessor;

public class MenuScreen extends Screen
{
	public static int deathToll;
	/**
	 * Read by HelpScreen to choose back or next, and by the play listener to send a first play
	 * through help.
	 */
	public static boolean helpScreenSeen = false;
	/**
	 * True while the exit dialog shows; it also keeps taps away from the menu buttons.
	 */
	public static boolean confirmExit;
	public static boolean gameplay15Minutes;

	IceButton playButton,storeButton,achievementButton,settingsButton;
	Rectangle yesBounds,noBounds, helpBounds;

	OrthographicCamera guiCam;
	SpriteBatch batch;
	Vector3 touchPoint;

	TweenManager tween;

	/**
	 * Time in milliseconds when this menu instance was built; the yes answer measures against it.
	 */
	private long gameplayTime;

	public MenuScreen (Game game)
	{
		super (game);

		batch = game.batch;
		guiCam = new OrthographicCamera (480,800);
		guiCam.position.set (240,400,0);
		touchPoint = new Vector3 ();

		playButton = new IceButton (117f,500f,234f,141f);
		storeButton = new IceButton (117f,360f,198f,120f);
		settingsButton = new IceButton (117f,220f,198f,120f);
		achievementButton = new IceButton (117f,80f,220f,120f);

		yesBounds = new Rectangle (92f,276f,130f,50f);
		noBounds = new Rectangle (250f,276f,130f,50f);
		helpBounds = new Rectangle (280f,15f,130f,85f);

		// Runs once: while firstTime reads false it turns sound, music and vibration on, sets
		// volume to 0.5, then marks firstTime.
		if (!PreferenceStorage.getBoolean("firstTime"))
		{
			PreferenceStorage.setBoolean("firstTime",true);
			PreferenceStorage.setBoolean("sfx", true);
			PreferenceStorage.setBoolean("music", true);
			PreferenceStorage.setBoolean("vibration", true);
			PreferenceStorage.setFloat("volumeFactor", .5f);
		}

		helpScreenSeen = PreferenceStorage.getBoolean("helpScreen");

		tween = new TweenManager ();
		createAnimation ();

		// SettingsScreen keeps these in static fields; they are refreshed from storage on every
		// menu entry, before music starts.
		SettingsScreen.sfx = PreferenceStorage.getBoolean("sfx");
		SettingsScreen.music = PreferenceStorage.getBoolean("music");
		SettingsScreen.vibration = PreferenceStorage.getBoolean("vibration");
		Assets.setVolume (PreferenceStorage.getFloat("volumeFactor"));

		if (SettingsScreen.music) Assets.menuMusic.play ();

		// Static, so a dialog left open by an earlier menu instance would otherwise reappear.
		confirmExit = false;
		// BACK opens the exit dialog.
		Gdx.input.setInputProcessor (new InputAdapter ()
		{
			@Override
			public boolean keyDown (int keycode)
			{
				if (keycode == Keys.BACK) confirmExit = true;
				return false;
			}
		});

		gameplay15Minutes = PreferenceStorage.getBoolean("gameplay15Minutes",false);
		gameplayTime = System.currentTimeMillis ();
	}
	
	public void update(float deltaTime)
	{
		tween.update (Gdx.graphics.getDeltaTime ());
		if (Gdx.input.justTouched ())
		{
			guiCam.unproject (touchPoint.set (Gdx.input.getX (),Gdx.input.getY (),0));
			if (!confirmExit)
			{
				// A hit only attaches a listener to the button; the listener itself checks
				// isButtonPressedAnimationCompleted before switching screens.
				if (OverlapTester.pointInRectangle (playButton.bounds,touchPoint.x,touchPoint.y)) playButton.setActionListener (new CallGameScreen ());
				if (OverlapTester.pointInRectangle (storeButton.bounds,touchPoint.x,touchPoint.y)) storeButton.setActionListener (new CallStoreScreen ());
				if (OverlapTester.pointInRectangle (settingsButton.bounds,touchPoint.x,touchPoint.y)) settingsButton.setActionListener (new CallSettingsScreen ());
				if (OverlapTester.pointInRectangle (achievementButton.bounds,touchPoint.x,touchPoint.y)) achievementButton.setActionListener (new CallAchievementsScreen ());
				if (OverlapTester.pointInRectangle (helpBounds,touchPoint.x,touchPoint.y))
				{
					// HelpScreen is created before the flag is set, but it reads the flag each
					// frame, so this route shows its back button.
					game.setScreen (new HelpScreen (game));
					helpScreenSeen = true;
					PreferenceStorage.setBoolean("helpScreen",true);
				}
			}
			else
			{
				if (OverlapTester.pointInRectangle (yesBounds,touchPoint.x,touchPoint.y))
				{
					// 15*60*1000 = 900000 ms: if this menu has been up at least fifteen minutes
					// when exit is confirmed, gameplay15Minutes is stored before finishing.
					if (System.currentTimeMillis ()-gameplayTime >= 15*60*1000)
					{
						PreferenceStorage.setBoolean("gameplay15Minutes",true);
					}
					PenguinRush.actionResolver.finishGame ();
				}
				if (OverlapTester.pointInRectangle (noBounds,touchPoint.x,touchPoint.y)) confirmExit = false;
			}
		}
		// Called every frame, tapped or not, so each button's state keeps advancing.
		playButton.updateIceButton ();
		storeButton.updateIceButton ();
		settingsButton.updateIceButton ();
		achievementButton.updateIceButton ();
	}
	
	public void present(float deltaTime) 
	{
		Gdx.gl.glClear (GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update ();
		batch.setProjectionMatrix (guiCam.combined);
		batch.begin ();

		drawBackground ();
		drawButtons ();
		drawPenguin ();
		// Drawn last so the dialog covers the menu; its text wraps within 300 units starting at x
		// = 90.
		if (confirmExit)
		{
			Assets.dialogBox.draw (batch);
			Assets.storeFooFont.drawWrapped(batch, "Do You Wish To Exit The Game???", 90f, 420f, 300f);
			Assets.yesInactive.draw (batch);
			Assets.noInactive.draw (batch);
		}

		batch.end ();
	}
	
	public void pause() 
	{
		
	}
	
	public void resume() 
	{
		
	}
	
	public void dispose() 
	{
		
	}

	private void drawBackground ()
	{
		Assets.menuBg.setPosition (0,0);
		Assets.menuBg.draw (batch);
	}

	private void drawButtons ()
	{
		playButton.draw (batch, Assets.button[0],Assets.menuText[0]);
		storeButton.draw (batch, Assets.button[0],Assets.menuText[1]);
		settingsButton.draw (batch, Assets.button[0],Assets.menuText[2]);
		achievementButton.draw (batch, Assets.button[0],Assets.menuText[3]);
		Assets.helpButton.setPosition (280,15);
		Assets.helpButton.draw (batch);
	}

	private void drawPenguin ()
	{
		Assets.penguinMainMenu.draw (batch);
	}

	/**
	 * Starts the penguin at (160, 100), invisible and six times its size, then over 0.4 s fades it
	 * in and shrinks it to normal. The position tween targets the same point, so it stays put.
	 */
	private void createAnimation ()
	{
		Timeline.createSequence()
		.push(Tween.set(Assets.penguinMainMenu,SpriteAccessor.POS_XY).target (160f,100f))
		.push(Tween.set(Assets.penguinMainMenu,SpriteAccessor.OPACITY).target (0f))
		.push(Tween.set(Assets.penguinMainMenu,SpriteAccessor.SCALE_XY).target (6f,6f))
		.beginParallel()
		.push(Tween.to(Assets.penguinMainMenu,SpriteAccessor.POS_XY,.4f).target (160f,100f))
		.push(Tween.to(Assets.penguinMainMenu,SpriteAccessor.OPACITY,.4f).target (1f))
		.push(Tween.to(Assets.penguinMainMenu,SpriteAccessor.SCALE_XY,.4f).target (1f,1f))
		.start (tween);
	}

	/**
	 * Play opens the help screen until help has been seen, and help's next button continues to the
	 * storyboard. After that, play goes straight to the storyboard and stops the menu music.
	 */
	class CallGameScreen implements ButtonClickListener
	{

		@Override
		public void actionPerformed(Button source)
		{
			if (source instanceof IceButton)
			{
				IceButton button = (IceButton)source;
				if (button.isButtonPressedAnimationCompleted)
				{
					if (!helpScreenSeen)
					{
						game.setScreen (new HelpScreen(game));
					}
					else
					{
						game.setScreen (new StoryBoardScreen(game));
						Assets.menuMusic.stop ();
					}
				}
			}
		}
	}

	/**
	 * The store also stops the menu music; settings and achievements leave it playing.
	 */
	class CallStoreScreen implements ButtonClickListener
	{
		@Override
		public void actionPerformed(Button source)
		{
			if (source instanceof IceButton)
			{
				IceButton button = (IceButton)source;
				if (button.isButtonPressedAnimationCompleted)
				{
					game.setScreen (new StoreScreen(game));
					Assets.menuMusic.stop ();
				}
			}
		}
	}

	class CallSettingsScreen implements ButtonClickListener
	{
		@Override
		public void actionPerformed(Button source)
		{
			if (source instanceof IceButton)
			{
				IceButton button = (IceButton)source;
				if (button.isButtonPressedAnimationCompleted)
				{
					game.setScreen (new SettingsScreen (game));
				}
			}
		}
	}

	class CallAchievementsScreen implements ButtonClickListener
	{
		@Override
		public void actionPerformed(Button source)
		{
			if (source instanceof IceButton)
			{
				IceButton button = (IceButton)source;
				if (button.isButtonPressedAnimationCompleted)
				{
					game.setScreen (new AchievementsScreen (game));
				}
			}
		}
	}
}
