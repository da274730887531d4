package com.obtefen.penguinrush;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.obtefen.penguinrush.achievements.AchievementsDescription.Achievements;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.screen.MenuScreen;
import com.obtefen.penguinrush.screen.Screen;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Assume;

/**
 * A Gdx backend without a window: real files (the game's data from the class path), real
 * preferences in a temporary home, a fixed frame time, touches and keys set by the test, silent
 * audio whose music remembers whether it plays, and a GL that does nothing.
 */
public final class TestBackend {
	public static final float FRAME = 1 / 60f;
	public static int touchX, touchY;
	public static boolean justTouched;
	public static final Set<Integer> keys = new HashSet<Integer>();
	static InputProcessor processor;
	static Preferences preferences;
	/** The achievements marked completed as they loaded, on a fresh install's empty preferences. */
	public static final List<Achievements> completedAtLoad = new ArrayList<Achievements>();

	/** Sets the backend once and starts every test from empty preferences. */
	public static void start() throws Exception {
		if (Gdx.app == null) {
			loadNatives();
			File home = Files.createTempDirectory("penguinrush").toFile();
			Gdx.files = new LwjglFiles();
			preferences = new LwjglPreferences(Gdx.files.absolute(new File(home, "PenguinRush").getPath()));
			Gdx.app = fake(Application.class, (method, args) -> {
				switch (method) {
				case "getType": return Application.ApplicationType.Desktop;
				case "getPreferences": return preferences;
				default: return null;
				}
			});
			Gdx.gl = Gdx.gl10 = fake(GL10.class, (method, args) -> method.equals("glGetString") ? "" : null);
			Gdx.graphics = fake(Graphics.class, (method, args) -> {
				switch (method) {
				case "getDeltaTime": case "getRawDeltaTime": return FRAME;
				case "getWidth": return 480;
				case "getHeight": return 800;
				case "getGLCommon": case "getGL10": return Gdx.gl10;
				default: return null;
				}
			});
			Gdx.input = fake(Input.class, (method, args) -> {
				switch (method) {
				case "getX": return touchX;
				case "getY": return touchY;
				case "justTouched": return justTouched;
				case "isTouched": return justTouched && (args == null || (Integer) args[0] == 0);
				case "isKeyPressed": return keys.contains(args[0]);
				case "getCurrentEventTime": return System.nanoTime();
				case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
				case "getInputProcessor": return processor;
				default: return null;
				}
			});
			Gdx.audio = fake(Audio.class, (method, args) -> method.equals("newSound") ? fake(Sound.class,
					(m, a) -> null) : method.equals("newMusic") ? music() : null);
			for (Achievements a : Achievements.values())
				if (a.completed)
					completedAtLoad.add(a);
		}
		preferences.clear();
		preferences.flush();
		for (Achievements a : Achievements.values())
			a.completed = false;
		processor = null;
		justTouched = false;
		keys.clear();
	}

	/** libGDX 0.9.9 ships natives for x86 only: elsewhere the tests that need them are skipped. */
	public static void loadNatives() {
		try {
			GdxNativesLoader.load();
		} catch (Throwable e) {
			Assume.assumeNoException("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"), e);
		}
	}

	/** Runs frames of the game. */
	public static void frames(ApplicationListener game, int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Runs frames for this many seconds of game time. */
	public static void seconds(ApplicationListener game, float seconds) {
		frames(game, Math.round(seconds / FRAME));
	}

	/** Runs frames until the condition holds, at most maxFrames; false if it never did. */
	public static boolean until(ApplicationListener game, BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++)
			game.render();
		return condition.getAsBoolean();
	}

	/** A started game on its main menu. */
	public static PenguinRush menu() {
		PenguinRush game = new PenguinRush(null);
		game.create();
		// the loading screen waits for the asset manager's own thread
		long end = System.currentTimeMillis() + 30000;
		while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) {
			game.render();
			Thread.yield();
		}
		if (!(game.getScreen() instanceof MenuScreen))
			throw new AssertionError("the menu was not reached");
		return game;
	}

	/** Shows the screen for a first frame, as a player sees it before touching it. */
	public static void show(PenguinRush game, Screen screen) {
		game.setScreen(screen);
		game.render();
	}

	/**
	 * A touch at (x, y) of the 480x800 screen, y up as the screens draw: seen by polling and by
	 * the input processor in one frame.
	 */
	public static void tap(ApplicationListener game, int x, int y) {
		touchX = x;
		touchY = 800 - y;
		justTouched = true;
		if (processor != null) {
			processor.touchDown(touchX, touchY, 0, 0);
			processor.touchUp(touchX, touchY, 0, 0);
		}
		game.render();
		justTouched = false;
	}

	/** A drag from (x, y) by (dx, dy), y up, then a frame. */
	public static void drag(ApplicationListener game, int x, int y, int dx, int dy) {
		processor.touchDown(x, 800 - y, 0, 0);
		processor.touchDragged(x + dx, 800 - y - dy, 0);
		processor.touchUp(x + dx, 800 - y - dy, 0, 0);
		game.render();
	}

	/** A key pressed and released through the input processor. */
	public static void key(int keycode) {
		processor.keyDown(keycode);
		processor.keyUp(keycode);
	}

	interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	/** An implementation of the interface that answers with the given answer, or a default value. */
	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type, Answer answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Object value = answer.answer(method.getName(), args);
			if (value != null || !method.getReturnType().isPrimitive())
				return value;
			Class<?> r = method.getReturnType();
			return r == boolean.class ? false : r == void.class ? null : r == float.class ? 0f
					: r == long.class ? 0L : r == double.class ? 0d : r == int.class ? 0 : (Object) (byte) 0;
		});
	}

	static Music music() {
		boolean[] playing = new boolean[1];
		return fake(Music.class, (method, args) -> {
			switch (method) {
			case "play": playing[0] = true; return null;
			case "pause": case "stop": playing[0] = false; return null;
			case "isPlaying": return playing[0];
			default: return null;
			}
		});
	}
}
