/*
 * Drives a PlayerControlPanel placed in a Robolectric activity and bound to an ExoPlayerImpl on
 * the activity's main looper, by clicking its views and moving the looper clock forward. Clicks on
 * the anchor, the settings rows and the subtitle button swap which adapter the one settings list
 * shows and open or close the settings window. Speed rows and track rows write back into the
 * player. Further tests check the timing of the overflow animation and the auto-hide, and that a
 * PlayerMenuClickListener cancels a feedback form.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import io.sentry.android.core.SentryUserFeedbackForm
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    /**
     * setup() takes the activity through its start-up callbacks, so the panel below can be
     * attached and clicked.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val player = ExoPlayerImpl(activity.mainLooper)
    /**
     * The panel becomes the activity's content view and is then given the player whose parameters
     * its rows change.
     */
    private val panel = PlayerControlPanel(activity).also {
        activity.setContentView(it)
        it.player = player
    }

    /**
     * Rows are taken by position from whichever adapter is current. In the settings list, row 0
     * opens the speeds and row 1 opens the audio tracks.
     */
    private fun row(index: Int): View = panel.settingsView.getChildAt(index)

    @Test
    fun toggleAndSettingsRowsOpenTheirLists() {
        panel.toggleButton.performClick()
        assertTrue(panel.toggled && panel.toggleButton.isSelected)
        panel.toggleButton.performClick()
        assertFalse(panel.toggled || panel.toggleButton.isSelected)

        // The settings button opens the settings list, whose rows open theirs; the subtitle button the text tracks.
        for ((open, list) in listOf({ row(0).performClick() } to panel.speedAdapter, { row(1).performClick() } to panel.audioTrackAdapter,
                { panel.subtitleButton.performClick() } to panel.textTrackAdapter)) {
            // Each pass reopens the settings list from the anchor, so every opener starts from the
            // same adapter.
            panel.anchorView.performClick()
            assertSame(panel.settingsAdapter, panel.settingsView.adapter)
            open()
            assertSame(list, panel.settingsView.adapter)
            // Every item of the opened list is laid out as a child view.
            assertEquals(list.itemCount, panel.settingsView.childCount)
            assertTrue(panel.settingsWindow.isShowing)
        }
        // A speed row plays at that speed, shows it in the settings row and closes the list.
        panel.displaySettingsWindow(panel.speedAdapter, panel.anchorView)
        // In the speed list, row 4 is 1.25x.
        row(4).performClick()
        assertEquals(PlaybackParameters(1.25f, 1.0f), player.playbackParameters)
        // subTexts[0] is the secondary text of the speed row in the settings list.
        assertEquals("1.25x", panel.settingsAdapter.subTexts[0])
        assertFalse(panel.settingsWindow.isShowing)
        // A row of a list no longer shown only dismisses the window.
        panel.anchorView.performClick()
        // stale is a row of the settings list. Once the speed list replaces that list, a click on
        // it must not act as a settings row.
        val stale = row(0)
        panel.displaySettingsWindow(panel.speedAdapter, panel.anchorView)
        stale.performClick()
        assertFalse(panel.settingsWindow.isShowing)
        assertSame(panel.speedAdapter, panel.settingsView.adapter)
    }

    @Test
    fun trackRowsHandSelectionBackWhenTheCommandIsAllowed() {
        // The starting selection has overrides for a1, t1 and v1, track types 1 and 3 disabled,
        // and English as the preferred text language.
        val chosen = DefaultTrackParams(mapOf("a1" to 1, "t1" to 3, "v1" to 2), setOf(1, 3), listOf("en"), 1, 2)
        // This is set beforehand, so that the reset of the audio row to Auto shows up as a change.
        panel.settingsAdapter.subTexts[1] = "English"

        // Without command 29 the click is ignored and the window stays open.
        player.availableCommands.remove(29)
        // The selection is set after the command is removed, so assertSame can show that the
        // refused click replaced nothing.
        player.trackSelectionParameters = chosen
        panel.displaySettingsWindow(panel.audioTrackAdapter, panel.anchorView)
        row(0).performClick()
        assertSame(chosen, player.trackSelectionParameters)
        assertTrue(panel.settingsWindow.isShowing)

        // The window is still open from the refused click, so row 0 of the audio list is clicked
        // again without reopening it.
        player.availableCommands.add(29)
        row(0).performClick()
        var params = player.trackSelectionParameters
        // Row 0 of the audio list clears only the audio side: the a1 override and the disabled
        // type 1 go, while the text language stays.
        assertEquals(mapOf("t1" to 3, "v1" to 2), params.overrides)
        assertEquals(setOf(3), params.disabledTrackTypes)
        assertEquals(listOf("en"), params.preferredTextLanguages)
        assertEquals("Auto", panel.settingsAdapter.subTexts[1])
        assertFalse(panel.settingsWindow.isShowing)

        player.trackSelectionParameters = chosen
        panel.displaySettingsWindow(panel.textTrackAdapter, panel.anchorView)
        row(0).performClick()
        params = player.trackSelectionParameters
        // Row 0 of the text list drops the t1 override and resets the language and flags, but type
        // 3 stays disabled.
        assertEquals(mapOf("a1" to 1, "v1" to 2), params.overrides)
        assertEquals(setOf(1, 3), params.disabledTrackTypes)
        assertEquals(listOf(emptyList<String>(), 0, 0), listOf(params.preferredTextLanguages, params.preferredTextRoleFlags, params.ignoredTextSelectionFlags))
        assertFalse(panel.settingsWindow.isShowing)
    }

    @Test
    fun overflowButtonsAnimateAndResetTheHideTimer() {
        val looper = shadowOf(activity.mainLooper)
        // Showing the extra controls is animated. 1000 ms of looper time lets the animation
        // finish.
        panel.overflowShowButton.performClick()
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, panel.extraControls.visibility)

        // 3500 ms after the first click the hide click comes, and the hide timer restarts from it.
        looper.idleFor(Duration.ofMillis(3500))
        panel.overflowHideButton.performClick()
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(View.GONE, panel.extraControls.visibility)
        // The hide timer counts from the last click.
        looper.idleFor(Duration.ofMillis(3500))
        assertEquals(View.VISIBLE, panel.visibility)
        // 4500 ms after the hide click the panel still shows, and by 5100 ms it is gone. Counted
        // from the first click, 9000 ms would already have passed at the earlier check.
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun otherKindsCancelTheFeedbackForm() {
        // A Sentry feedback dialog built on the activity. Only its cancel listener is observed.
        val form = SentryUserFeedbackForm.Builder(activity).create()
        var cancelled = false
        form.setOnCancelListener(DialogInterface.OnCancelListener { cancelled = true })
        val button = View(activity)
        // With kind 5, a click on the button cancels the form.
        button.setOnClickListener(PlayerMenuClickListener(form, 5.toByte()))
        button.performClick()
        // Dialog.cancel delivers the cancel through a message on the main looper, so the looper is
        // drained before the check.
        shadowOf(activity.mainLooper).idle()
        assertTrue(cancelled)
    }
}
