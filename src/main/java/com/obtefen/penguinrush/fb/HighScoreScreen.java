/*
 * Shows the end-of-run results. The constructor saves a new best score when World.score reaches or
 * beats the stored one. render draws the background, three ice buttons and the score lines in a
 * fixed 480 by 800 camera, and present only calls render. update polls for touches, maps them into
 * camera space and gives the touched button a listener that switches screens. The InputProcessor
 * methods all return false, so touches are read by polling rather than through those callbacks.
 */
package com.obtefen.penguinrush.fb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.screen.MenuScreen;
import com.obtefen.penguinrush.screen.Screen;
import com.obtefen.penguinrush.screen.StoreScreen;
import com.obtefen.penguinrush.tools.IceButton;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.utils.Button;
import com.obtefen.penguinrush.utils.ButtonClickListener;
import com.obtefen.penguinrush.utils.GenericAnimation;
import com.obtefen.penguinrush.utils.OverlapTester;

public class HighScoreScreen extends Screen implements InputProcessor{

	/**
	 * Virtual viewport in world units: all drawing and touch coordinates on this screen use this
	 * 480 by 800 space, whatever the real window size.
	 */
	private static final float WIDTH = 480;
	private static final float HEIGHT = 800;
	
	/**
	 * highScore holds the best score that is drawn, already merged with the current run by the
	 * constructor.
	 */
	int startingY = 370,highScore,counter;
	Sprite sprite;
	
	
	boolean candrawDollar;
	float stateTime;
	
	PenguinRush game;
	SpriteBatch batch;
	Vector3 touchPoint;
	OrthographicCamera cam;
	
	GenericAnimation<TextureAtlas.AtlasSprite> waveAnimation = new GenericAnimation<TextureAtlas.AtlasSprite>(Assets.waveAnimation);
	
	IceButton retryButton,menuButton,storeButton;
	
	boolean isVideoRewarded = false;
	
	
	public HighScoreScreen(PenguinRush game, SpriteBatch batch) {
		super(game);
		this.game = game;
		this.batch = batch;
		
		touchPoint = new Vector3();
		
		// The three buttons share a 132 by 80 size and sit 160 units apart near the bottom.
		retryButton = new IceButton(70, 70, 132, 80);
		menuButton = new IceButton(230, 70, 132, 80);
		storeButton = new IceButton(390, 70, 132, 80);
				
		cam = new OrthographicCamera(WIDTH, HEIGHT);
		// Centring the camera at (240, 400) makes x 0..480 and y 0..800 fill the view, with (0,0)
		// at the bottom-left corner.
		cam.position.set(WIDTH/2.0F, HEIGHT/2.0F, 0);
		
		// With the back key caught, a back press is kept from the system while this screen owns
		// input.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
		
		highScore = PreferenceStorage.getInteger("bestScore", 0);
		
		// Ties count as a new best: with a saved 120 and a run of 120 the value is rewritten
		// unchanged, and with a run of 150 both the field and "bestScore" become 150.
		if(World.score >= highScore){
			highScore = World.score;
			PreferenceStorage.setInteger("bestScore", World.score);
		}
		
	}
	
	public void render(float delta) {
		
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		
		// The camera is recomputed before its matrix is handed to the batch, so the first frame
		// already uses the position set in the constructor.
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		
		batch.disableBlending();
		
		batch.begin();
		
		batch.enableBlending();
		
		
		Assets.gameOverBg.draw(batch);
		Assets.facebookBoardCover.draw(batch);
		// Subtracting the sprite height from HEIGHT pins the log's top edge to the top of the
		// view.
		Assets.woodlogUpper.setPosition(1, HEIGHT-Assets.woodlogUpper.getHeight());
		Assets.woodlogUpper.draw(batch);
		Assets.gameOverSign.setPosition(130, HEIGHT-Assets.gameOverSign.getHeight());
		Assets.gameOverSign.draw(batch);
		
		retryButton.draw(batch, Assets.button[0], Assets.retryText);
		menuButton.draw(batch, Assets.button[0], Assets.mainMenuText);
		storeButton.draw(batch, Assets.button[0], Assets.menuText[1]);
		
		renderOwnScore();
		
		batch.end();
	}
	
	public void renderOwnScore(){
			
	// Each line is centred in a 300-wide box that starts at x 90, so the text centre sits at x
	// 240, the middle of the view; the lines are 60 units apart.
	Assets.font3.drawWrapped(batch,"YOUR SCORE : "+World.score ,90 , 520, 300, BitmapFont.HAlignment.CENTER);
	Assets.font1.drawWrapped(batch,"BEST SCORE : "+highScore, 90, 460, 300, BitmapFont.HAlignment.CENTER);
	Assets.font2.drawWrapped(batch,"EGGS : "+World.collectedEggs, 90, 400, 300, BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public void update(float deltaTime) {
		
		stateTime += deltaTime;
		
		if (Gdx.input.justTouched()) {
			
			// unproject turns window pixels, with y pointing down, into this camera's y-up 480 by
			// 800 space, so button bounds can be tested directly.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// A touch only attaches a listener; the listener itself changes the screen, and only
			// when the button's isButtonPressedAnimationCompleted is set.
			if(!isVideoRewarded)
			if (OverlapTester.pointInRectangle(retryButton.bounds,
					touchPoint.x, touchPoint.y)) {
					
				retryButton.setActionListener(new CallGameScreen());
			}
			if(!isVideoRewarded)
			if (OverlapTester.pointInRectangle(menuButton.bounds,
					touchPoint.x, touchPoint.y)) {
					
				menuButton.setActionListener(new CallMenuScreen());
			}
			if(!isVideoRewarded)
			if (OverlapTester.pointInRectangle(storeButton.bounds,
					touchPoint.x, touchPoint.y)) {
					
				storeButton.setActionListener(new CallStoreScreen());
			}
			
			if(Assets.egg50.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)){
				
				isVideoRewarded = false;
			}	
		} 
		
		
		
		retryButton.updateIceButton();
		menuButton.updateIceButton();
		storeButton.updateIceButton();
		
	}

	@Override
	public void present(float deltaTime) {
		render(deltaTime);
	}
	
	
	/**
	 * Each listener ignores buttons that are not IceButtons and otherwise replaces this screen
	 * with a new one built from the same game object.
	 */
	class CallGameScreen implements ButtonClickListener {

		@Override
		public void actionPerformed(Button buttonActionPerformed) {

			if (buttonActionPerformed instanceof IceButton) {
				IceButton iceButton = (IceButton) buttonActionPerformed;
				
				if(iceButton.isButtonPressedAnimationCompleted){
					game.setScreen(new GameScreen(game));
				}
			}
		}
	}
	class CallMenuScreen implements ButtonClickListener {

		@Override
		public void actionPerformed(Button buttonActionPerformed) {

			if (buttonActionPerformed instanceof IceButton) {
				IceButton iceButton = (IceButton) buttonActionPerformed;
				
				if(iceButton.isButtonPressedAnimationCompleted){
					game.setScreen(new MenuScreen(game));
				}
			}
		}
	}
	class CallStoreScreen implements ButtonClickListener {

		@Override
		public void actionPerformed(Button buttonActionPerformed) {

			if (buttonActionPerformed instanceof IceButton) {
				IceButton iceButton = (IceButton) buttonActionPerformed;
				
				if(iceButton.isButtonPressedAnimationCompleted){
					game.setScreen(new StoreScreen(game));
				}
			}
		}
	}

	
}
