/*
 * Exercises the store screen, with 300 eggs stored before it opens. It covers buying after the
 * confirm dialog, declining, the notice for too few eggs, equipping, scrolling, the set-completion
 * flags and the two exit buttons. storeState tracks which dialog, if any, is up, and purchases are
 * checked both on the items array and in PreferenceStorage.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.achievements.AchievementsDescription.Achievements;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;

public class StoreTest {
	PenguinRush game;
	StoreScreen store;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		game = TestBackend.menu();
		PreferenceStorage.setInteger("totalEggs", 300);
		TestBackend.show(game, new StoreScreen(game));
		store = (StoreScreen) game.getScreen();
	}

	/** Taps the buy or equip button of item i, in the list as it first shows. */
	void tapItem(int i) {
		// Item 1 gives y = 380 - 240 + 38 = 178, and item 2 gives y = 58.
		TestBackend.tap(game, 385, 380 - 120 * (i + 1) + 38);
	}

	@Test
	public void anAvatarIsBoughtWithEggsAfterConfirmingThenEquipped() {
		tapItem(1);
		assertEquals(StoreScreen.SHOW_CONFIRM_DIALOG_STATE, store.storeState);
		// Yes at 157,301 buys item 1, and the 300 eggs drop to 50, so the item costs 250.
		TestBackend.tap(game, 157, 301);
		assertEquals(StoreScreen.STORE_STATE, store.storeState);
		assertTrue(store.items[1].purchased);
		assertEquals(50, PreferenceStorage.getInteger("totalEggs"));
		assertTrue(PreferenceStorage.getBoolean("avatar1"));

		// A second tap on an owned item equips it and satisfies HI_BUDDY.
		tapItem(1);
		assertEquals(1, PreferenceStorage.getInteger("selectedAvatar"));
		assertTrue(StoreScreen.purchasedFirstCharacter && Achievements.HI_BUDDY.check());
	}

	@Test
	public void noDeclinesAndTooFewEggsShowsANoticeClosedWithOk() {
		tapItem(1);
		TestBackend.tap(game, 315, 301);
		assertEquals(StoreScreen.STORE_STATE, store.storeState);
		assertFalse(store.items[1].purchased);

		// Item 2 costs more than the 300 eggs held, so the notice shows, and OK at 235,301 leaves
		// the eggs untouched.
		tapItem(2);
		assertEquals(StoreScreen.SHOW_INFORMATION_DIALOG_STATE, store.storeState);
		TestBackend.tap(game, 235, 301);
		assertEquals(StoreScreen.STORE_STATE, store.storeState);
		assertFalse(store.items[2].purchased);
		assertEquals(300, PreferenceStorage.getInteger("totalEggs"));
	}

	@Test
	public void theListScrolls() {
		// A drag of 25 in y, followed by a second of rendering, moves initClips past y 100.
		TestBackend.drag(game, 240, 200, 0, 25);
		TestBackend.seconds(game, 1);
		assertTrue(store.initClips.y > 100);
	}

	@Test
	public void owningAWholeSetRaisesItsAchievementFlag() {
		// Once avatars 2 to 5 are stored as owned, a new store and one tap raise the snow mobile
		// set flag, both in the static field and in the preferences, but not the dragon one.
		for (int i = 2; i <= 5; i++)
			PreferenceStorage.setBoolean("avatar" + i, true);
		TestBackend.show(game, new StoreScreen(game));
		TestBackend.tap(game, 240, 600);
		assertTrue(StoreScreen.purchasedAllSnowMobileCharacter);
		assertTrue(PreferenceStorage.getBoolean("purchasedAllSnowMobileCharacter"));
		assertFalse(StoreScreen.purchasedAllDragonCharacter);
	}

	@Test
	public void playAndMenuLeaveTheStore() {
		// 385,745 leaves for the game, and 87,745 leaves for the menu.
		TestBackend.tap(game, 385, 745);
		assertTrue(game.getScreen() instanceof GameScreen);
		TestBackend.show(game, new StoreScreen(game));
		TestBackend.tap(game, 87, 745);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}
