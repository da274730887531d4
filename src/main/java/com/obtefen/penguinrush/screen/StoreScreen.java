/*
 * Runs the avatar store: a scrollable, scissor-clipped panel of twelve penguin avatars to buy or
 * equip, with menu and play buttons, an egg counter and a preview of the equipped avatar. update
 * dispatches on storeState to the store or to one of two modal dialogs. present draws the frame,
 * and while drawing the panel it recomputes each row's button rectangle, which the next update
 * hit-tests. Ownership, the selected avatar, the egg total and four achievement flags are read
 * from and written to PreferenceStorage as they change. A purchase moves from the store state to
 * the confirm dialog and back, and the price is deducted when the player taps yes.
 */
package com.obtefen.penguinrush.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.Penguin.PenguinAvatar;
import com.obtefen.penguinrush.objects.StoreItem;
import com.obtefen.penguinrush.tools.Gesture;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;

public class StoreScreen extends Screen {
	
	/**
	 * Values of storeState; update and present branch on them, and each dialog sets the state back
	 * to STORE_STATE when dismissed.
	 */
	public static final int STORE_STATE = 1;
	public static final int SHOW_CONFIRM_DIALOG_STATE = 2;
	public static final int SHOW_INFORMATION_DIALOG_STATE = 3;
	
	/**
	 * Starts above 1, so the first lerp call only resets it to 0 instead of interpolating.
	 */
	private float lerpAlpha = 2.0f;
	/**
	 * One entry per PenguinAvatar, indexed the same way as the preference keys "avatar"+i and as
	 * buttonBounds.
	 */
	StoreItem items[] = new StoreItem[12];
	OrthographicCamera cam = new OrthographicCamera(480, 800);
	SpriteBatch batch;
	ShapeRenderer shape;
	Vector3 touchPoint;
	int storeState;
	GestureDetector gesture;
	
	/**
	 * clipBounds is the visible panel in camera units, the bottom 380 of the 480x800 view;
	 * initClips.y is the scroll offset added to every row's y, and lerpClips is the target that
	 * offset is eased toward.
	 */
	Rectangle clipBounds;
	public Vector2 initClips,lerpClips;
	private Rectangle scissor;
	
	Rectangle menuBounds, playBounds;
	Rectangle okBounds, yesBounds, noBounds;
	Rectangle[] buttonBounds;
	
	String dialogText;
	int currentItem, totalEggs;
	boolean yesClicked, noClicked, okClicked;
	/**
	 * Static, so they stay readable after this screen is replaced; each is loaded in the
	 * constructor and only ever set to true by checkAchievements.
	 */
	public static boolean purchasedFirstCharacter, purchasedAllSnowMobileCharacter, purchasedAllDragonCharacter, purchasedAllSuperPenguinCharacter;
	
	private boolean setStore;
	
	int selectedAvatar;
	Penguin.PenguinAvatar avatar;

	public StoreScreen(Game game) {
		super(game);
		
		//---> Initialization
		
		cam.position.set(480/2, 800/2, 0);
		batch = game.batch;
		shape = new ShapeRenderer();
		touchPoint = new Vector3();
		storeState = STORE_STATE;
		// The back key goes to the menu; returning false reports the key as not handled.
		gesture = new GestureDetector(new Gesture(this)){
			
			@Override
			public boolean keyDown(int keycode) {
				if(keycode == Input.Keys.BACK){
					game.setScreen(new MenuScreen(game));
					Assets.storeMusic.stop();
				}
				return false;
			}
			
		};
		
		Gdx.input.setInputProcessor(gesture);
		
		//Panel
		clipBounds = new Rectangle(0, 0, 480, 380);
		initClips = new Vector2(0, 0);
		lerpClips = new Vector2(0, 0);
		scissor = new Rectangle();
		
		setStore();
		
		//Bounds
		//Button
		menuBounds = new Rectangle(2, 700, Assets.menuButton.getWidth(), Assets.menuButton.getHeight());
		playBounds = new Rectangle(300, 700, Assets.menuButton.getWidth(), Assets.menuButton.getHeight());
		
		//DialogBox
		yesBounds = new Rectangle(92, 276, 130, 50);
		noBounds = new Rectangle(250, 276, 130, 50);
		okBounds = new Rectangle(170, 276, 130, 50);
		
		//Panel
		buttonBounds = new Rectangle[12];
		// These start as empty rectangles and get real positions only when setStoreScreen draws
		// the panel, so a touch before the first present hits no row.
		for(int i = 0; i < buttonBounds.length; i++){
			buttonBounds[i] = new Rectangle();
		}
		
		//Current Eggs
		totalEggs = PreferenceStorage.getInteger("totalEggs", 0);
		
		if(SettingsScreen.music)
			Assets.storeMusic.play();
		
		//Achievements
		purchasedFirstCharacter = PreferenceStorage.getBoolean("purchasedFirstCharacter", false);
		purchasedAllSnowMobileCharacter = PreferenceStorage.getBoolean("purchasedAllSnowMobileCharacter", false);
		purchasedAllDragonCharacter = PreferenceStorage.getBoolean("purchasedAllDragonCharacter", false);
		purchasedAllSuperPenguinCharacter = PreferenceStorage.getBoolean("purchasedAllSuperPenguinCharacter", false);
		
	}
	
	/**
	 * Seeds ownership once: without the "setStore" flag, avatar 0 is marked owned and avatars 1 to
	 * 11 unowned, and then the flag is stored so that later runs keep their purchases. It then
	 * builds items from the first twelve PenguinAvatar constants with their stored ownership, and
	 * loads the assets for the saved selection, which defaults to index 0.
	 */
	private void setStore(){
		
		//First run: only the first avatar is owned
		setStore = PreferenceStorage.getBoolean("setStore", false);
		if(!setStore){
			for(int i = 0; i < items.length; i++){
				if(i == 0)
					PreferenceStorage.setBoolean("avatar"+i, true);
				else
					PreferenceStorage.setBoolean("avatar"+i, false);
			}
			PreferenceStorage.setBoolean("setStore", true);
		}
		
		//Store Items
		for(int i = 0; i < items.length; i++){
			items[i] = new StoreItem(PenguinAvatar.values()[i], PenguinAvatar.values()[i].name,PenguinAvatar.values()[i].price,PreferenceStorage.getBoolean("avatar"+i));
		}
		
		selectedAvatar = PreferenceStorage.getInteger("selectedAvatar", 0);
		avatar = PenguinAvatar.values()[selectedAvatar];
		Assets.penguinAvatarLoad(avatar);
		
	}

	@Override
	public void update(float deltaTime) {
		
		switch (storeState) {
		case STORE_STATE:
			updateStore(deltaTime);
			break;
		case SHOW_CONFIRM_DIALOG_STATE:
			updateShowConfirmDialog(deltaTime);
			break;
		case SHOW_INFORMATION_DIALOG_STATE:
			updateShowInformationDialog(deltaTime);
			break;

		default:
			break;
		}
		
	}
	
	private void updateStore(float deltaTime){
		
		// When the panel has been dragged more than 100 below its rest position, the target
		// becomes 0, and past 1450 it becomes 1340; lerp then eases initClips back toward that
		// target.
		if(initClips.y < -100)
			lerpClips.y = 0;
		
		if(initClips.y > 1450)
			lerpClips.y = 1340;
		
		lerp(deltaTime);
		
		if(Gdx.input.justTouched()){
			// Converts the touch from screen pixels, with y pointing down, into the 480x800 camera
			// space in which all bounds are defined.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)){
				game.setScreen(new MenuScreen(game));
				Assets.storeMusic.stop();
				if(SettingsScreen.sfx)
					Assets.buttonSound.play();
			}
			
			if(OverlapTester.pointInRectangle(playBounds, touchPoint.x, touchPoint.y)){
				game.setScreen(new GameScreen(game));
				Assets.storeMusic.stop();
				if(SettingsScreen.sfx)
					Assets.buttonSound.play();
			}
			
			for(int i = 0; i < items.length; i++){
				// Only rows inside the clipped panel can be hit; a row scrolled above it is hidden.
				if(OverlapTester.pointInRectangle(clipBounds, touchPoint.x, touchPoint.y) && OverlapTester.pointInRectangle(buttonBounds[i], touchPoint.x, touchPoint.y)){
					if(items[i].purchased == false){
						// Example: a price of 300 with 250 eggs opens the information dialog; with
						// 300 or more eggs the confirm dialog opens, and currentItem records which
						// row to buy.
						if(items[i].price <= totalEggs){
							storeState = SHOW_CONFIRM_DIALOG_STATE;
							currentItem = i;
							dialogText = "Wanna Buy ??? \n" + items[i].name;
						}else{
							storeState = SHOW_INFORMATION_DIALOG_STATE;
							dialogText = "You Do Not Have Sufficient Eggs To Buy " + items[i].name;
						}
					}else{
						// An owned row equips its avatar: the choice is persisted and the avatar's
						// assets are reloaded, so the preview and the IN USE label follow it.
						PreferenceStorage.setInteger("selectedAvatar", i);
						selectedAvatar = i;
						avatar = PenguinAvatar.values()[selectedAvatar];
						Assets.penguinAvatarLoad(avatar);
					}
					if(SettingsScreen.sfx)
						Assets.buttonSound.play();
				}
			}
			// Runs after every tap in the store state, so a purchase made in the confirm dialog is
			// counted on the next tap in the store.
			checkAchievements();		
		}
	}
	
	//---> Check Achievements

	private void checkAchievements(){
		// Index 0 is owned from the start, so owning any item from 1 to 11 counts as the first
		// purchase.
		if(purchasedFirstCharacter == false){
			for(int i = 1; i < items.length; i++){
				if(items[i].purchased){
					purchasedFirstCharacter = true;
					PreferenceStorage.setBoolean("purchasedFirstCharacter", true);
				}
			}
		}
		
		// The index groups 2–5, 6–9 and 10–11 each unlock one achievement once every item in the
		// group is owned; a flag that is already true is not checked again, and it is persisted as
		// soon as it is set.
		if(purchasedAllSnowMobileCharacter == false)
			if(items[2].purchased && items[3].purchased && items[4].purchased && items[5].purchased){
				purchasedAllSnowMobileCharacter = true;
				PreferenceStorage.setBoolean("purchasedAllSnowMobileCharacter", true);
			}
		
		if(purchasedAllDragonCharacter == false)
			if(items[6].purchased && items[7].purchased && items[8].purchased && items[9].purchased){
				purchasedAllDragonCharacter = true;
				PreferenceStorage.setBoolean("purchasedAllDragonCharacter", true);
			}
		
		if(purchasedAllSuperPenguinCharacter == false)
			if(items[10].purchased && items[11].purchased){
				purchasedAllSuperPenguinCharacter = true;
				PreferenceStorage.setBoolean("purchasedAllSuperPenguinCharacter", true);
		}
	}
	
	//---> Lerp
	
	private void lerp(float deltaTime) {
		// Moves initClips the fraction lerpAlpha of the way to lerpClips. After the first reset,
		// lerpAlpha follows alpha = (alpha + deltaTime) * 0.7, which settles near 2.33 *
		// deltaTime; at 60 frames per second that is about 0.039 of the remaining distance each
		// frame.
		if (lerpAlpha <= 1) {
			initClips.lerp(lerpClips, lerpAlpha);
			cam.update();
			lerpAlpha += deltaTime;
			lerpAlpha *= 0.7f;
		} else {
			lerpAlpha = 0;
		}

	}
	
	
	/**
	 * A pressed flag stays set until a dialog frame passes without a new touch, which clears it
	 * before the button is drawn again.
	 */
	private void updateShowConfirmDialog(float deltaTime){
		if(yesClicked)
			if(!Gdx.input.justTouched())
				yesClicked = false;
		
		if(noClicked)
			if(!Gdx.input.justTouched())
				noClicked = false;
		
		if(Gdx.input.justTouched()){
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(OverlapTester.pointInRectangle(yesBounds, touchPoint.x, touchPoint.y)){
				// Yes buys currentItem: ownership is persisted, the price is deducted and the new
				// total is saved. Example: 800 eggs and a 500-egg avatar leave 300.
				PreferenceStorage.setBoolean("avatar"+currentItem, true);
				items[currentItem].purchased = true;
				totalEggs -= items[currentItem].price;
				PreferenceStorage.setInteger("totalEggs", totalEggs);
				storeState = STORE_STATE;
				yesClicked = true;
			}
			// The yes and no rectangles do not overlap (x 92–222 and 250–380), so at most one of
			// these branches runs per touch.
			if(OverlapTester.pointInRectangle(noBounds, touchPoint.x, touchPoint.y)){
				storeState = STORE_STATE;
				noClicked = true;
			}
		}
		
	}
	
	private void updateShowInformationDialog(float deltaTime){
		if(okClicked)
			if(!Gdx.input.justTouched())
				okClicked = false;
		
		if(Gdx.input.justTouched()){
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(OverlapTester.pointInRectangle(okBounds, touchPoint.x, touchPoint.y)){
				storeState = STORE_STATE;
				okClicked = true;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		shape.setProjectionMatrix(cam.combined);
		shape.begin(ShapeType.Line);
		// The opaque background is drawn without blending, and blending is switched back on for
		// the sprites and text layered over it.
		batch.disableBlending();
		batch.begin();
		
		//Background
		Assets.storeBg.setPosition(0, 0);
		Assets.storeBg.draw(batch);
		batch.enableBlending();
		
		//Button
		//Play Button
		Assets.playButton.setPosition(300, 700);
		Assets.playButton.draw(batch);
		
		//Home Button
		Assets.menuButton.setPosition(2, 700);
		Assets.menuButton.draw(batch);
		
		//Eggs
		Assets.storeFooFont.draw(batch, ""+totalEggs, 340, 590);
		
		//Log
		Assets.woodlogUpper.setPosition(1, 380);
		Assets.woodlogUpper.draw(batch);
		
		// Called while the batch is open; it clips drawing to the panel and refreshes buttonBounds
		// for the next update.
		setStoreScreen();
		
		//Store Board
		cam.update();
		Assets.storeSign.setPosition(240 - Assets.storeSign.getWidth()/2, 366);
		Assets.storeSign.draw(batch);
		
		//Character
		Assets.penguin[0].setSize(Assets.penguin[0].getWidth() * 32, Assets.penguin[0].getHeight() * 32);
		Assets.penguin[0].setPosition(80 - Assets.penguin[0].getWidth()/2, 600 - Assets.penguin[0].getHeight()/2);
		Assets.penguin[0].draw(batch);
		Assets.penguin[0].setSize(Assets.penguin[0].getWidth()/32, Assets.penguin[0].getHeight()/32);
		
		//Dialogue Box
		if(storeState == SHOW_CONFIRM_DIALOG_STATE)
			drawShowConfirmDialog();
		
		if(storeState == SHOW_INFORMATION_DIALOG_STATE)
			drawShowInformationDialog();
		
		batch.end();
		shape.end();		
	}
	
	//---> Set Store
	
	private void setStoreScreen(){
		
		batch.setProjectionMatrix(cam.combined);
				
		// Maps clipBounds from camera space to screen pixels for the current window size; pushing
		// the result turns on a scissor test, so rows scrolled outside the panel are cut off.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipBounds, scissor);
		ScissorStack.pushScissors(scissor);
		for(int i = 0; i < items.length; i++){
					
			if(i % 2 == 0){		
				// Rows stack downward from the panel top at 380: with offset 0 and board height h,
				// row 0's bottom is at 380 - h and row 1's is at 380 - 2h. The two board images
				// alternate between even and odd rows.
				Assets.infoBoard[0].setPosition(clipBounds.x, clipBounds.y + clipBounds.height - Assets.infoBoard[0].getHeight() * (i+1) + initClips.y);
				Assets.infoBoard[0].draw(batch);
			}else{
				Assets.infoBoard[1].setPosition(clipBounds.x, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + initClips.y);
				Assets.infoBoard[1].draw(batch);
			}
			
			// The icon's top edge sits 8 above the top of its row, which is at 380 - h*i plus the
			// offset.
			Assets.avatar[i].setPosition(clipBounds.x, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * i -Assets.avatar[i].getHeight() + 8 + initClips.y);
			Assets.avatar[i].draw(batch);
			
			Assets.storeFooFont.drawWrapped(batch, "" + items[i].name, clipBounds.x + 100, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * i -10 +initClips.y, 200);
			
			if(items[i].purchased){
				Assets.blueButton.setPosition(clipBounds.x + 325, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y);
				Assets.blueButton.draw(batch);
				Assets.storeBrokenEggs.setPosition(clipBounds.x + 375, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * i - Assets.storeBrokenEggs.getHeight() + initClips.y);
				Assets.storeBrokenEggs.draw(batch);
				// An owned row reads IN USE when it holds the equipped avatar and EQUIP otherwise,
				// with the text centred on the button.
				if(avatar != items[i].avatar)
					Assets.storeFooFont.draw(batch, "EQUIP", Assets.blueButton.getX() + Assets.blueButton.getWidth()/2 - Assets.storeFooFont.getBounds("Equip").width/2, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y + Assets.blueButton.getHeight()/2 + Assets.storeFooFont.getBounds("Equip").height/2);
				else
					Assets.storeFooFont.draw(batch, "IN USE", Assets.blueButton.getX() + Assets.blueButton.getWidth()/2 - Assets.storeFooFont.getBounds("In Use").width/2, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y + Assets.blueButton.getHeight()/2 + Assets.storeFooFont.getBounds("In Use").height/2);
			}else{
				Assets.redButton.setPosition(clipBounds.x + 325, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y);
				Assets.redButton.draw(batch);
				
				Assets.storeAbilityFont.draw(batch, ""+items[i].price, clipBounds.x + clipBounds.width - 100 - Assets.storeAbilityFont.getBounds(""+items[i].price).width, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * i - 30 + initClips.y);
				
				Assets.storeEggs.setPosition(clipBounds.x + 375, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * i - Assets.storeEggs.getHeight() + initClips.y);
				Assets.storeEggs.draw(batch);
				
				Assets.storeFooFont.draw(batch, "BUY", Assets.blueButton.getX() + Assets.blueButton.getWidth()/2 - Assets.storeFooFont.getBounds("BUY").width/2, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y + Assets.blueButton.getHeight()/2 + Assets.storeFooFont.getBounds("BUY").height/2);	
			}
			
			//Buttons
			buttonBounds[i].set(clipBounds.x + 325, clipBounds.y + clipBounds.height - Assets.infoBoard[1].getHeight() * (i+1) + 8 + initClips.y, Assets.blueButton.getWidth(), Assets.blueButton.getHeight());
			
			//Ability
			Assets.storeAbilityFont.draw(batch, "" + items[i].ability, clipBounds.x + 20, Assets.avatar[i].getY());
			
		}
		// The batch must be flushed before the scissor is popped; otherwise the panel sprites
		// would be rendered later, without clipping.
		batch.flush();
		ScissorStack.popScissors();
	}
	
	/**
	 * The dialog sprites are drawn at their existing sprite positions; only the wrapped text is
	 * placed here, at (90, 420) with a width of 300.
	 */
	private void drawShowConfirmDialog(){
		Assets.dialogBox.draw(batch);
		Assets.storeFooFont.drawWrapped(batch, dialogText, 90, 420, 300);
		if(yesClicked == false)
			Assets.yesInactive.draw(batch);
		else
			Assets.yesActive.draw(batch);
		if(noClicked == false)
			Assets.noInactive.draw(batch);
		else
			Assets.noActive.draw(batch);
		
	}
	
	private void drawShowInformationDialog(){
		Assets.dialogBox.draw(batch);
		
		Assets.storeFooFont.drawWrapped(batch, dialogText, 90, 420, 300);
		if(!okClicked)
			Assets.okInactive.draw(batch);
		else
			Assets.okActive.draw(batch);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Only the ShapeRenderer is created by this screen; the batch is taken from game.
		shape.dispose();
	}

}
