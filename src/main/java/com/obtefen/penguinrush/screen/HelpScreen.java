/*
 * Shows a four-page help viewer. One page from Assets.screen is shown at a time, clipped to a
 * frame, with arrows that slide between pages and a caption from Assets.text for the current page.
 * Each frame, update advances the tween manager, maps a tap into the 480x800 camera space and
 * tests it against rectangles placed where present draws the matching sprites. The static
 * MenuScreen.helpScreenSeen chooses how the viewer is left: a back button returns to MenuScreen,
 * or a next button starts StoryBoardScreen. The page sprites are shared Assets objects, positioned
 * only by the constructor and the slide tweens.
 */
package com.obtefen.penguinrush.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.tools.Gesture;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;
import com.obtefen.penguinrush.utils.SpriteAccessor;

public class HelpScreen extends Screen
{
	/**
	 * Sized 480x800 and centred at (240, 400) in the constructor, so world coordinates run from 0
	 * to 480 across and 0 to 800 up, the space every rectangle below uses.
	 */
	OrthographicCamera cam = new OrthographicCamera (480, 800);

	SpriteBatch batch;
	ShapeRenderer shape;

	private Vector3 touchPoint;

	TweenManager tween;

	private Rectangle backButton,nextButton;
	/**
	 * Frame the pages are clipped to, centred at (240, 370), 30 units below the screen middle,
	 * with the first page's size; scissor receives it in window pixels each frame.
	 */
	private Rectangle clipBounds;
	private Rectangle scissor;
	/**
	 * Tap areas placed exactly where present draws the right and left arrows.
	 */
	private Rectangle rightBound,leftBound;

	/**
	 * Index of the page and caption on show, kept between 0 and 3 by the arrow checks in update.
	 */
	int shownScreen;

	private GestureDetector gesture;

	public HelpScreen (Game game)
	{
		super(game);

		cam.position.set(240f,400f,0);
		batch = game.batch;
		shape = new ShapeRenderer ();

		touchPoint = new Vector3();

		tween = new TweenManager ();

		backButton = new Rectangle (10f,10f,Assets.backText.getWidth(),Assets.backText.getHeight());
		nextButton = new Rectangle (470f-Assets.nextButton.getWidth(),10f,Assets.nextButton.getWidth(),Assets.nextButton.getHeight());
		clipBounds = new Rectangle (240f-Assets.screen[0].getWidth()/2f,400f-Assets.screen[0].getHeight()/2f-30,
				                      Assets.screen[0].getWidth(),Assets.screen[0].getHeight());
		scissor = new Rectangle ();
		rightBound = new Rectangle (360f,325f,Assets.selectionArrow.getWidth(),Assets.selectionArrow.getHeight());
		leftBound = new Rectangle (30f,325f,Assets.selectionArrow.getWidth(),Assets.selectionArrow.getHeight());

		// Gestures go to a Gesture built with this screen; keyDown sends BACK to the menu, and
		// returning false reports the key as not consumed.
		gesture = new GestureDetector (new Gesture (this))
		{
			@Override
			public boolean keyDown (int keycode)
			{
				if (keycode == Keys.BACK)
				{
					game.setScreen (new MenuScreen (game));
				}
				return false;
			}
		};
		Gdx.input.setInputProcessor (gesture);

		// Page sprites are static and keep wherever an earlier visit's slide left them, so the
		// first page is put back in the frame; other pages are drawn only once a slide tween
		// places them.
		Assets.screen[0].setPosition(240f-Assets.screen[0].getWidth()/2f,400f-Assets.screen[0].getHeight()/2f-30);

		PreferenceStorage.setBoolean("helpScreen",true);
	}

	public void update(float deltaTime)
	{
		tween.update(Gdx.graphics.getDeltaTime());
		
		if (Gdx.input.justTouched())
		{
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// Only the drawn button reacts; MenuScreen sets this flag to true right after opening
			// help from its help area, so that route shows back.
			if (MenuScreen.helpScreenSeen)
			{
				if (OverlapTester.pointInRectangle(backButton,touchPoint.x,touchPoint.y))
				{
					game.setScreen(new MenuScreen(game));
				}
			}
			else
			{
				if (OverlapTester.pointInRectangle(nextButton,touchPoint.x,touchPoint.y))
				{
					PreferenceStorage.setBoolean("helpScreen",true);
					game.setScreen (new StoryBoardScreen(game));
					Assets.menuMusic.stop ();
				}
			}

			// Right works only below page 3 and left only above page 0, keeping
			// screen[shownScreen±1] and text[shownScreen] in range.
			if (shownScreen < 3)
			{
				if (OverlapTester.pointInRectangle(rightBound,touchPoint.x,touchPoint.y))
				{
					slideAnimationRight(shownScreen);
				}
			}
			if (shownScreen > 0)
			{
				if (OverlapTester.pointInRectangle(leftBound,touchPoint.x,touchPoint.y))
				{
					slideAnimationLeft(shownScreen);
				}
			}
		}
	}
	
	/**
	 * Draws back to front, so later sprites cover earlier ones: background, clipped pages, arrows,
	 * cover, title, description stone with caption, then back or next.
	 */
	public void present (float deltaTime)
	{
		Gdx.gl.glClear (GL10.GL_COLOR_BUFFER_BIT);
		cam.update ();
		batch.setProjectionMatrix (cam.combined);
		shape.setProjectionMatrix (cam.combined);
		shape.begin(ShapeType.Line);
		batch.enableBlending ();
		batch.begin ();
		
		Assets.helpScreenBg.draw (batch);
		drawScreens ();
		Assets.selectionArrow.setPosition (360f,325f);
		if (shownScreen < 3) Assets.selectionArrow.draw (batch);
		Assets.selectionArrowFlip.setPosition (30f,325f);
		if (shownScreen > 0) Assets.selectionArrowFlip.draw (batch);
		Assets.cover.draw (batch);
		Assets.helpTitle.setPosition (240-Assets.helpTitle.getWidth()/2,580);
		Assets.helpTitle.draw (batch);
		Assets.descriptionStone.setPosition (240-Assets.descriptionStone.getWidth()/2,0f);
		Assets.descriptionStone.draw (batch);
		Assets.text[shownScreen].setPosition (240-Assets.text[shownScreen].getWidth()/2,70);
		Assets.text[shownScreen].draw (batch);
		if (MenuScreen.helpScreenSeen)
		{
			Assets.backText.setPosition (10f,10f);
			Assets.backText.draw (batch);
		}
		else
		{
			Assets.nextButton.setPosition (470f-Assets.nextButton.getWidth(),10f);
			Assets.nextButton.draw (batch);
		}
		
		batch.end ();
		shape.end();
	}

	private void drawScreens ()
	{
		batch.setProjectionMatrix (cam.combined);
		// Converts clipBounds from camera units to window pixels using the camera and the batch
		// transform, then pushes it so only the frame can be drawn into.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),batch.getTransformMatrix(),clipBounds,scissor);
		ScissorStack.pushScissors(scissor);

		// A page that the slide tween still moves is drawn too, so the outgoing page slides out.
		if (shownScreen == 0 || tween.containsTarget (Assets.screen[0])) Assets.screen[0].draw (batch);
		if (shownScreen == 1 || tween.containsTarget (Assets.screen[1])) Assets.screen[1].draw (batch);
		if (shownScreen == 2 || tween.containsTarget (Assets.screen[2])) Assets.screen[2].draw (batch);
		if (shownScreen == 3 || tween.containsTarget (Assets.screen[3])) Assets.screen[3].draw (batch);

		// Renders the queued pages while the scissor is still active; without the flush they would
		// be drawn after the pop, unclipped.
		batch.flush ();
		ScissorStack.popScissors();
	}

	/**
	 * Puts the current page in the centre and the next one to its right, then slides both left
	 * together over 0.1 s.
	 */
	private void slideAnimationRight (int shownScreen)
	{
		Timeline.createSequence()
		.push(Tween.set(Assets.screen[shownScreen],SpriteAccessor.POS_XY).target (240-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.push(Tween.set(Assets.screen[shownScreen+1],SpriteAccessor.POS_XY).target (500-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.beginParallel()
		.push(Tween.to(Assets.screen[shownScreen],SpriteAccessor.POS_XY,.1f).target (-20-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.push(Tween.to(Assets.screen[shownScreen+1],SpriteAccessor.POS_XY,.1f).target (240-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.start(tween);
		// The index moves as the slide starts, so caption and arrows switch at once. Example: from
		// page 1, screen[1] jumps to the centre and screen[2] to 260 units right of it. Both then
		// move 260 left, and shownScreen becomes 2.
		this.shownScreen++;
	}

	/**
	 * Mirror of slideAnimationRight: the current page is set centred and the previous one 260
	 * units left, both move 260 right over 0.1 s, and the index drops by one.
	 */
	private void slideAnimationLeft (int shownScreen)
	{
		Timeline.createSequence()
		.push(Tween.set(Assets.screen[shownScreen],SpriteAccessor.POS_XY).target (240-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.push(Tween.set(Assets.screen[shownScreen-1],SpriteAccessor.POS_XY).target (-20-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.beginParallel()
		.push(Tween.to(Assets.screen[shownScreen],SpriteAccessor.POS_XY,.1f).target (500-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.push(Tween.to(Assets.screen[shownScreen-1],SpriteAccessor.POS_XY,.1f).target (240-Assets.screen[0].getWidth()/2,400-Assets.screen[0].getHeight()/2-30))
		.start (tween);
		this.shownScreen--;
	}

	public void pause ()
	{
	}

	public void resume ()
	{
	}
	
	public void dispose ()
	{
		// Only the shape renderer is made here; the batch comes from game.batch and is shared.
		shape.dispose ();
	}
}
