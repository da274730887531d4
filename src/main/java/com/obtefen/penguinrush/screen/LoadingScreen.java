/*
 * Queues the game's texture atlases in an AssetManager. While they load in steps, the screen shows
 * a pop-up box with an animated LOADING label and a percentage. Each update lets the manager load
 * a little more. Once the manager reports everything done, its atlases go to Assets.load, audio is
 * loaded and the menu takes over. The box and both fonts are loaded directly, as they are drawn
 * before the manager finishes.
 */
package com.obtefen.penguinrush.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.utils.Game;

public class LoadingScreen extends Screen
{
	OrthographicCamera cam = new OrthographicCamera(480,800);
	SpriteBatch batch;

	TextureAtlas atlas;
	TextureAtlas.AtlasSprite popUpBox;
	BitmapFont loadingFont;
	BitmapFont percentFont;
	AssetManager manager;
	float stateTime;
	int dotNo;

	public LoadingScreen(Game game)
	{
		super(game);
		
		cam.position.set (240f,400f,0f);
		batch = new SpriteBatch ();
		// Loaded on its own, apart from the copy queued below, and released in dispose.
		atlas = new TextureAtlas ("data/graphics/store/storeSheet");
		popUpBox = new TextureAtlas.AtlasSprite (atlas.findRegion ("popUpBox"));
		loadingFont = new BitmapFont (Gdx.files.internal("data/fonts/loadingFont.fnt"),Gdx.files.internal("data/fonts/loadingFont.png"),false);
		percentFont = new BitmapFont (Gdx.files.internal("data/fonts/storeFooFont.fnt"),Gdx.files.internal("data/fonts/storeFooFont.png"),false);
		manager = new AssetManager ();
		//SPRITE SHEETS
		manager.load("data/graphics/background/backgroundSheet",TextureAtlas.class);
		manager.load("data/graphics/collectables/collectableSheet",TextureAtlas.class);
		manager.load("data/graphics/enemies/enemiesSheet",TextureAtlas.class);
		manager.load("data/graphics/gameplay/gameplaySheet",TextureAtlas.class);
		manager.load("data/graphics/penguin/penguinSheet",TextureAtlas.class);
		manager.load("data/graphics/UI/uiSheet",TextureAtlas.class);
		manager.load("data/graphics/UI/newui",TextureAtlas.class);
		manager.load("data/graphics/UI/reward",TextureAtlas.class);
		manager.load("data/particleEffects/particleSheet",TextureAtlas.class);
		manager.load("data/fonts/fontSheet",TextureAtlas.class);
		manager.load("data/graphics/store/storeSheet",TextureAtlas.class);
		manager.load("data/graphics/achievements/achievementsSheet",TextureAtlas.class);
		manager.load("data/graphics/helpScreen/helpSheet",TextureAtlas.class);
	}
	
	public void update(float deltaTime)
	{
		// Returns true only once every queued atlas is loaded, so the handover runs after loading
		// ends.
		if (manager.update())
		{
			Assets.load (manager);
			Assets.loadAudio ();
			game.setScreen(new MenuScreen (game));
		}

		// stateTime collects seconds. Each time it passes 1 it resets and dotNo advances, and
		// present shows dotNo%3+1 dots; for example, dotNo 4 gives "..".
		if (stateTime > 1)
		{
			stateTime = 0;
			dotNo++;
		}
		stateTime += Gdx.graphics.getDeltaTime ();
	}
	
	public void present(float deltaTime)
	{
		Gdx.gl.glClear (GL10.GL_COLOR_BUFFER_BIT);
		cam.update ();
		batch.setProjectionMatrix (cam.combined);
		batch.begin ();
		
		popUpBox.draw (batch);
		loadingFont.draw(batch, "LOADING", (240f-loadingFont.getBounds("Loading...").width/2f)-30f, 400f);
		if (dotNo%3 == 0) loadingFont.draw(batch,".", loadingFont.getBounds("LOADING").width/2f+210, 400f);
		else if (dotNo%3 == 1) loadingFont.draw(batch,"..", loadingFont.getBounds("LOADING").width/2f+210, 400f);
		else if (dotNo%3 == 2) loadingFont.draw(batch,"...",loadingFont.getBounds("LOADING").width/2f+210, 400f);
		// Progress 0..1 becomes a whole percentage, e.g. 0.456 gives "45 %", centred on x = 240 by
		// measuring the same string.
		percentFont.draw(batch,(int)(manager.getProgress()*100)+" %",240f-percentFont.getBounds((int)(manager.getProgress()*100)+" %").width/2f, 300f);

		batch.end ();
	}
	
	public void pause()
	{
		
	}
	
	public void resume()
	{
		
	}
	
	/**
	 * Frees the batch, atlas and fonts this screen created itself.
	 */
	public void dispose()
	{
		batch.dispose ();
		atlas.dispose ();
		loadingFont.dispose ();
		percentFont.dispose ();
	}
}
