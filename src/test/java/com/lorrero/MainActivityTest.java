/*
 * Drives MainActivity and the fragments of its view pager through Robolectric. Each test starts
 * after Phone.install, so every sound lasts 1000 ms and Phone.player returns the newest player for
 * a sound. The Home tab and the image-switching tab can be reached at once, because a ViewPager by
 * default keeps the neighbour of the current page built; the lyric tabs need tab() first. Bells,
 * conch, flower and diya are checked as in NewMainActivityTest, reusing its expected colours.
 */
package com.lorrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** MainActivity with its tabs: Home, ImageSwitching, EnglishLyrics and HindiLyrics. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity screen;
	private ViewPager pager;

	@Before
	public void open() {
		Phone.install(1000);
		screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = screen.findViewById(R.id.pager);
	}

	private void tap(int id) {
		Phone.tap(screen, id);
	}

	private TextView text(int id) {
		return (TextView) screen.findViewById(id);
	}

	/**
	 * Jumps without animation, then runs 100 ms of main-looper tasks so that the pager's fragment
	 * changes take effect.
	 */
	private void tab(int position) {
		pager.setCurrentItem(position, false);
		Phone.wait(100);
	}

	/**
	 * instantiateItem returns the fragment the adapter built for each position, in the order Home,
	 * ImageSwitching, EnglishLyrics, HindiLyrics.
	 */
	@Test
	public void thePagerHoldsTheFourTabs() {
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(Home.class, pager.getAdapter().instantiateItem(pager, 0).getClass());
		assertEquals(ImageSwitching.class, pager.getAdapter().instantiateItem(pager, 1).getClass());
		assertEquals(EnglishLyrics.class, pager.getAdapter().instantiateItem(pager, 2).getClass());
		assertEquals(HindiLyrics.class, pager.getAdapter().instantiateItem(pager, 3).getClass());
	}

	/**
	 * Each bell button hides while its animation shows and is back after 3000 ms; a second tap on
	 * the flower button clears its image.
	 */
	@Test
	public void bellsConchFlowerAndDiya() throws Exception {
		assertEquals(NewMainActivityTest.DIYA, Phone.shown((ImageView) screen.findViewById(R.id.diya_center)));

		tap(R.id.bell_left);
		assertTrue(Phone.player(R.raw.bell).isPlaying());
		assertEquals(View.GONE, screen.findViewById(R.id.bell_left).getVisibility());
		assertEquals(NewMainActivityTest.BELL, Phone.shown((ImageView) screen.findViewById(R.id.bellGifLeft)));
		tap(R.id.bell_right);
		assertEquals(NewMainActivityTest.BELL, Phone.shown((ImageView) screen.findViewById(R.id.bellGif)));
		Phone.wait(3000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bell_left).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bell_right).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.bellGif).getVisibility());

		tap(R.id.shankh_left);
		assertTrue(Phone.player(R.raw.shankhsound).isPlaying());

		ImageView flower = screen.findViewById(R.id.god_images_flowergif);
		tap(R.id.flower_right);
		assertEquals(NewMainActivityTest.FLOWER, Phone.shown(flower));
		tap(R.id.flower_right);
		assertNull(flower.getDrawable());
	}

	@Test
	public void nextOpensAkashwaniAndCloses() {
		tap(R.id.nextBtnInMain);
		assertEquals(akashwani.class.getName(), Phone.started(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("Settings", settings.getTitle().toString());
		assertTrue(screen.onOptionsItemSelected(settings));
	}

	/**
	 * The Home bell player is captured before bell_left makes a newer bell player, so both are
	 * checked after Back.
	 */
	@Test
	public void backStopsEverySoundTheHomeTabsToo() {
		tap(R.id.play_paush_image);
		MediaPlayer home = Phone.player(R.raw.bell);
		tap(R.id.bell_left);
		tap(R.id.shankh_left);
		screen.onBackPressed();
		assertFalse(home.isPlaying());
		assertFalse(Phone.player(R.raw.bell).isPlaying());
		assertFalse(Phone.player(R.raw.shankhsound).isPlaying());
		assertTrue(screen.isFinishing());
	}

	/**
	 * With each bell 1000 ms long and repeatTimes at 11, the bell still plays at 10500 ms and has
	 * stopped by 11500 ms, when the button returns to Play.
	 */
	@Test
	public void homePlaysTheBellTheSetNumberOfTimes() {
		tap(R.id.play_paush_image);
		MediaPlayer bell = Phone.player(R.raw.bell);
		assertTrue(bell.isPlaying());
		assertEquals(R.drawable.pause, Phone.background(screen.findViewById(R.id.play_paush_image)));
		Phone.wait(RepeatMantra.repeatTimes * 1000 - 500);
		assertTrue(bell.isPlaying());
		Phone.wait(1000);
		assertFalse(bell.isPlaying());
		assertEquals("Play", text(R.id.play_paush_text).getText().toString());
		assertEquals(R.drawable.play, Phone.background(screen.findViewById(R.id.play_paush_image)));
	}

	/**
	 * 2500 ms played before the pause plus 9000 ms after it makes 11500 ms, which is past the
	 * 11000 ms for 11 plays; a count restarted by the pause would still be playing.
	 */
	@Test
	public void homeKeepsCountingAcrossAPause() {
		tap(R.id.play_paush_image);
		MediaPlayer bell = Phone.player(R.raw.bell);
		Phone.wait(2500);
		tap(R.id.play_paush_image);
		tap(R.id.play_paush_image);
		Phone.wait(RepeatMantra.repeatTimes * 1000 - 2000);
		assertFalse(bell.isPlaying());
		assertEquals("Play", text(R.id.play_paush_text).getText().toString());
	}

	/**
	 * Stop, unlike pause, drops the player, so the next play creates a new one; the more button
	 * starts MoreFeaturesActivity.
	 */
	@Test
	public void homePausesResumesStopsAndOpensMore() {
		tap(R.id.play_paush_image);
		MediaPlayer bell = Phone.player(R.raw.bell);
		tap(R.id.play_paush_image);
		assertFalse(bell.isPlaying());
		assertEquals("Play", text(R.id.play_paush_text).getText().toString());
		tap(R.id.play_paush_image);
		assertTrue(bell.isPlaying());
		tap(R.id.stop_image);
		assertFalse(bell.isPlaying());
		tap(R.id.play_paush_image);
		assertTrue(Phone.player(R.raw.bell) != bell);

		tap(R.id.more_image);
		assertEquals(MoreFeaturesActivity.class.getName(), Phone.started(screen));
	}

	@Test
	public void aCallPausesTheHomeBell() {
		tap(R.id.play_paush_image);
		Phone.call(screen, TelephonyManager.CALL_STATE_RINGING);
		assertFalse(Phone.player(R.raw.bell).isPlaying());
	}

	/**
	 * Tab 2 lies beyond the kept neighbour of tab 0, so Home's view is torn down and its bell must
	 * stop; back on tab 0, the rebuilt view must play again.
	 */
	@Test
	public void homePlaysAgainAfterItsViewWasRebuilt() {
		tap(R.id.play_paush_image);
		MediaPlayer first = Phone.player(R.raw.bell);
		tab(2);
		assertFalse(first.isPlaying());
		tab(0);
		tap(R.id.play_paush_image);
		assertTrue(Phone.player(R.raw.bell).isPlaying());
	}

	/**
	 * The chosen interval shows red and the others green. With 1 second the image changes within
	 * the next 1000 ms; with 10 seconds it holds for 9000 ms and changes by 10000 ms.
	 */
	@Test
	public void theImageSwitchingTabChangesTheImageAsChosen() {
		View images = screen.findViewById(R.id.god_images);
		tap(R.id.text1Sec);
		assertEquals(Color.RED, text(R.id.text1Sec).getCurrentTextColor());
		for (int other : new int[] { R.id.text3Sec, R.id.text5Sec, R.id.text10Sec }) {
			assertEquals(Color.GREEN, text(other).getCurrentTextColor());
		}
		Phone.wait(1000);
		int shown = Phone.background(images);
		Phone.wait(1000);
		assertTrue(Phone.background(images) != shown);

		tap(R.id.text10Sec);
		assertEquals(Color.RED, text(R.id.text10Sec).getCurrentTextColor());
		assertEquals(Color.GREEN, text(R.id.text1Sec).getCurrentTextColor());
		shown = Phone.background(images);
		Phone.wait(9000);
		assertEquals(shown, Phone.background(images));
		Phone.wait(1000);
		assertTrue(Phone.background(images) != shown);
	}

	/**
	 * Each lyric tab's view exists only after moving to it, so tab() comes before each tap.
	 */
	@Test
	public void theLyricTabsOpenTheLyricScreens() {
		tab(2);
		tap(R.id.englishLyric);
		assertEquals(EnglishLyricsActivity.class.getName(), Phone.started(screen));
		tab(3);
		tap(R.id.hindiLyricFrg);
		assertEquals(HindiLyricsActivity.class.getName(), Phone.started(screen));
	}
}
