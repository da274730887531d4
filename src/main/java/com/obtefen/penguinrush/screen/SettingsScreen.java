/*
 * Runs the settings menu. The constructor sets up a 480x800 camera, hit rectangles for three
 * toggles, a volume slider and a back button, starts a tween that drops the settings panel into
 * place, and loads the saved toggle states. Each frame, update advances the tween and maps the
 * first touch of a press into camera space. It flips whichever toggle that touch hits and writes
 * the new value to PreferenceStorage at once. present draws the backgrounds and panel, and draws
 * the controls only after the drop animation's callback has set showControls.
 */
package com.obtefen.penguinrush.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.tools.Gesture;
import com.obtefen.penguinrush.tools.IceButton;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.tools.Slider;
import com.obtefen.penguinrush.utils.Button;
import com.obtefen.penguinrush.utils.ButtonClickListener;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;
import com.obtefen.penguinrush.utils.SpriteAccessor;

public class SettingsScreen extends Screen {

	OrthographicCamera guiCam;
	SpriteBatch batch;
	Vector3 touchPoint;
	Slider slider;

	Rectangle vibrationBounds;
	Rectangle musicBounds;
	Rectangle sfxBounds;
	IceButton backButton;

	GestureDetector gesture;
	TweenManager tween;

	/**
	 * These are static, so every instance shares the three toggle states and other classes can
	 * read them; the constructor reloads them from PreferenceStorage.
	 */
	public static boolean vibration;
	public static boolean music;
	public static boolean sfx;
	/**
	 * Stays false until the panel's drop animation completes, so the controls are not drawn while
	 * the panel is moving.
	 */
	boolean showControls;

	public SettingsScreen(Game game) {
		super(game);
		// A fixed 480x800 view centered on its middle, so the touch and draw coordinates below are
		// in that virtual space whatever the window size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		this.batch = game.batch;
		touchPoint = new Vector3();

		slider = new Slider(320, 225, Assets.volumeBar, Assets.volumePenguin);
		vibrationBounds = new Rectangle(275, 410, Assets.offButton.getRegionWidth(),
				Assets.offButton.getRegionHeight());

		musicBounds = new Rectangle(275, 330, Assets.offButton.getRegionWidth(), Assets.offButton.getRegionHeight());

		sfxBounds = new Rectangle(275, 250, Assets.offButton.getRegionWidth(), Assets.offButton.getRegionHeight());

		backButton = new IceButton(123, 70, 198, 120);
		// Gestures go to Gesture, which also gets the slider. keyDown is overridden so the back
		// key returns to MenuScreen, and returning false leaves the key event unconsumed.
		gesture = new GestureDetector(new Gesture(this, slider)) {

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK) {
					game.setScreen(new MenuScreen(game));
				}
				return false;
			}
		};

		// Replaces whatever input processor the previous screen installed.
		Gdx.input.setInputProcessor(gesture);

		tween = new TweenManager();
		createAnimation();

		vibration = PreferenceStorage.getBoolean("vibration");
		music = PreferenceStorage.getBoolean("music");
		sfx = PreferenceStorage.getBoolean("sfx");
	}

	private void createAnimation() {
		// Block starts far off-screen at y=3000 and eases down to y=133 over one second; POS_XY
		// on settingsBlock sets both x and y.
		Timeline.createSequence().push(Tween.set(Assets.settingsBlock, SpriteAccessor.POS_XY).target(23, 3000))
				.beginParallel()
				.push(Tween.to(Assets.settingsBlock, SpriteAccessor.POS_XY, 1).target(23, 133).ease(TweenEquations.easeInOutBack))
				.start(tween).setCallback(callback);
	}

	/**
	 * Attached to the timeline with the default trigger, so it runs once when the drop animation
	 * completes.
	 */
	private TweenCallback callback = new TweenCallback() {

		public void onEvent(int type, BaseTween<?> source) {
			showControls = true;
		}
	};

	@Override
	public void update(float deltaTime) {
		// Must run every frame for the panel animation, and therefore showControls, to move
		// forward.
		tween.update(Gdx.graphics.getDeltaTime());
		backButton.updateIceButton();

		if (Gdx.input.justTouched()) {
			// Converts the window pixel position, whose y grows downward, into the camera's
			// 480x800 space before the hit tests.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(vibrationBounds, touchPoint.x, touchPoint.y)) {
				if (vibration) {
					vibration = false;
					PreferenceStorage.setBoolean("vibration", vibration);
				} else {
					vibration = true;
					PreferenceStorage.setBoolean("vibration", vibration);
				}
			}

			if (OverlapTester.pointInRectangle(musicBounds, touchPoint.x, touchPoint.y)) {
				// Turning music off stores a volume factor of 0 and mutes at once. Turning it on
				// takes the slider's current factor, so the slider position decides the restored
				// volume.
				if (music) {
					music = false;
					PreferenceStorage.setBoolean("music", music);
					PreferenceStorage.setFloat("volumeFactor", 0f);
					Assets.setVolume(0f);
				} else {
					music = true;
					PreferenceStorage.setBoolean("music", music);
					PreferenceStorage.setFloat("volumeFactor", slider.getVolumeFactor());
					Assets.setVolume(slider.getVolumeFactor());
				}
			}

			if (OverlapTester.pointInRectangle(sfxBounds, touchPoint.x, touchPoint.y)) {
				if (sfx) {
					sfx = false;
					PreferenceStorage.setBoolean("sfx", sfx);
				} else {
					sfx = true;
					PreferenceStorage.setBoolean("sfx", sfx);
				}
			}

			// The listener is attached only on a touch inside the back button. CallBackScreen then
			// switches screens only once the press animation has finished.
			if (OverlapTester.pointInRectangle(backButton.bounds, touchPoint.x, touchPoint.y)) {
				backButton.setActionListener(new CallBackScreen());
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		// The full-screen menu background is drawn without blending; drawBackgrounds turns
		// blending back on before the overlay layer.
		batch.disableBlending();
		batch.begin();
		drawBackgrounds();
		drawSettingBlock();
		batch.end();
	}

	private void drawBackgrounds() {
		Assets.menuBg.setPosition(0, 0);
		Assets.menuBg.draw(batch);

		batch.enableBlending();
		Assets.settingsScreenBg.setPosition(0, 0);
		Assets.settingsScreenBg.draw(batch);
	}

	private void drawSettingBlock() {
		Assets.settingsBlock.draw(batch);

		if (showControls) {
			slider.draw(batch);
			// Label x is 275 plus half the button width minus half the width of "ON" minus 3. With
			// a 100-wide button and 30-wide text that is 275 + 50 - 15 - 3 = 307.
			float centerRight = Assets.onFont.getBounds("ON").width;

			// One offButton sprite is moved and redrawn for each row, at the same x and y as that
			// row's hit rectangle.
			Assets.offButton.setPosition(275, 410);
			Assets.offButton.draw(batch);
			if (vibration)
				Assets.onFont.draw(batch, "ON", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 465);
			else
				Assets.offFont.draw(batch, "OFF", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 465);

			Assets.offButton.setPosition(275, 330);
			Assets.offButton.draw(batch);
			if (music)
				Assets.onFont.draw(batch, "ON", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 385);
			else
				Assets.offFont.draw(batch, "OFF", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 385);

			Assets.offButton.setPosition(275, 250);
			Assets.offButton.draw(batch);
			if (sfx)
				Assets.onFont.draw(batch, "ON", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 305);
			else
				Assets.offFont.draw(batch, "OFF", 275 + Assets.offButton.getWidth() / 2 - centerRight / 2 - 3, 305);

			backButton.draw(batch, Assets.button[0], Assets.backText);
		}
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

	/**
	 * Switches to MenuScreen only when the clicked button is an IceButton whose press animation
	 * has finished; otherwise the call does nothing.
	 */
	class CallBackScreen implements ButtonClickListener {

		public void actionPerformed(Button button) {
			if (button instanceof IceButton) {
				IceButton iceButton = (IceButton) button;
				if (iceButton.isButtonPressedAnimationCompleted)
					game.setScreen(new MenuScreen(game));
			}
		}
	}
}
