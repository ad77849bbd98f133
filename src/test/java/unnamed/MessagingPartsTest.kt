/*
 * Drives messaging pieces of the urbanairship SDK and the app under Robolectric: a message-list
 * row, in-app asset readiness, layout display dispatch, response parsers chosen by dispatcher
 * kind, and several small callbacks and suppliers. Views are built through real adapters and
 * activities. They are checked through their text, spans, accessibility actions and activation
 * state. The list of requested icon URLs lives in the companion rather than the test instance,
 * because the Picasso singleton can be installed only once per process and its transformer keeps
 * writing to that first list.
 */
package unnamed

import android.content.ContentValues
import android.content.DialogInterface
import android.database.DatabaseUtils
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.urbanairship.UAirship
import com.urbanairship.actions.RateAppActivity
import com.urbanairship.android.layout.display.DisplayException
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.automation.m
import com.urbanairship.automation.v
import com.urbanairship.automation.x
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.assets.Assets
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.MessageItemView
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import nz.co.garlerex.android.movie.abc.BuildConfig
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MessagingPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // Shared by every test instance; the request transformer installed in the first test
        // appends each requested image URI here.
        val requestedIcons = mutableListOf<String>()
    }

    /**
     * Only labelled actions are kept, which leaves the custom actions the row exposes.
     */
    private fun actions(view: View) = view.createAccessibilityNodeInfo().actionList.filter { it.label != null }

    @Test
    fun messageRowShowsTheMessageAndRebindsForARecycledRow() {
        // runCatching absorbs the exception Picasso throws when a singleton is already installed,
        // so a later run in the same process keeps the first transformer.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).requestTransformer { requestedIcons.add(it.uri.toString()); it }.build()) }
        // Marking m1 as current and giving a placeholder drawable lets the row bind both without
        // extra setup.
        val state = ViewState().apply { placeholder = android.R.drawable.ic_menu_gallery; currentMessageId = "m1" }
        // The adapter works on this list directly, so unselecting through accessibility removes
        // the id from it.
        val selected = arrayListOf("m1")
        val adapter = MessageListAdapter(state, app, R.layout.ua_item_mc, selected)
        // m1 is unread, and its icons object maps list_icon to a URL; m2 is read, and its icons
        // value is a plain string.
        adapter.add(MessageItem("m1", "Premiere", true, 0L, JsonValue.o("""{"icons":{"list_icon":"file:///icons/m1.png"}}""")))
        adapter.add(MessageItem("m2", "Receipt", false, 0L, JsonValue.o("""{"icons":"file:///icons/m2.png"}""")))
        // A null convert view makes the adapter inflate a fresh row from the layout resource.
        val row = adapter.getView(0, null, FrameLayout(app)) as MessageItemView
        // Collects the style of each StyleSpan on the title; it is a lambda so that it reads the
        // title again after the rebind.
        val titleStyles = { (row.b.text as Spanned).getSpans(0, row.b.text.length, StyleSpan::class.java).map { it.style } }

        // Sent time 0 is shown in the device's short date format.
        assertEquals(DateFormat.getDateFormat(app).format(Date(0)), row.c.text.toString())
        // An unread message gets a single bold span on its title.
        assertEquals(listOf(Typeface.BOLD), titleStyles())
        assertTrue(row.e.isChecked)
        // Only the list_icon URL is handed to the image loader.
        assertEquals(listOf("file:///icons/m1.png"), requestedIcons)
        // The description joins selection state, read state, title and the sent date in long
        // format, separated by commas.
        assertEquals("Selected, Unread, Premiere, sent " + DateFormat.getLongDateFormat(app).format(Date(0)), row.contentDescription)
        assertEquals(listOf("Read message", "Unselect"), actions(row).map { it.label.toString() }.sorted())
        assertTrue(row.isActivated)
        // Running the Unselect action by its id updates the shared selection list at once.
        row.performAccessibilityAction(actions(row).first { it.label == "Unselect" }.id, null)
        assertEquals(emptyList<String>(), selected)

        // Read message, icons not a map: plain title, no icon URL, only the current select action.
        adapter.getView(1, row, FrameLayout(app))
        // Passing the old row as the convert view reuses it, so these checks show that state left
        // over from m1 was cleared.
        assertEquals("Receipt", row.b.text.toString())
        assertEquals(emptyList<Int>(), titleStyles())
        assertEquals(listOf("file:///icons/m1.png"), requestedIcons)
        assertEquals(listOf("Read message", "Select"), actions(row).map { it.label.toString() }.sorted())
        // m2 is not selected, so the reused row is no longer activated.
        assertFalse(row.isActivated)
    }

    @Test
    fun inAppMessageIsReadyWhenMediaIsCachedElseWhenOnline() {
        val assets = Assets(app.cacheDir)
        // Wraps an empty in-app message with one remote media URL.
        val check = object : InAppMessageAssetCheck(InAppMessage(), MessageMedia("https://cdn.example/trailer.png")) {}
        // No cached file exists after prepareAssets, as the offline check below shows.
        check.prepareAssets(assets)
        // Robolectric reports an active network by default, so media that is not cached still
        // counts as ready.
        assertTrue(check.isReadyToDisplay(app))
        // Clearing the active network makes the device offline, and uncached media is no longer
        // ready.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(check.isReadyToDisplay(app))
        // Writing the file the assets give for that URL counts as cached media, so the message can
        // be shown offline.
        assets.b("https://cdn.example/trailer.png").writeText("png")
        assertTrue(check.isReadyToDisplay(app))
    }

    @Test
    fun layoutIsPresentedAsModalOrBannerAndModalCloses() {
        // A first argument of 2 with a modal presentation selects callback kind 15, and 1 with a
        // banner selects 16.
        assertEquals(15, (IndexedDispatcher(0).d(LayoutPayload(2, ModalLayoutPresentation())).callback as IndexedDispatcher).index)
        assertEquals(16, (IndexedDispatcher(0).d(LayoutPayload(1, BannerLayoutPresentation())).callback as IndexedDispatcher).index)
        // A first argument of 3, or a presentation that is neither modal nor banner, fails with
        // DisplayException.
        for (bad in listOf(LayoutPayload(3, ModalLayoutPresentation()), LayoutPayload(1, LayoutPresentation()))) {
            assertThrows(DisplayException::class.java) { IndexedDispatcher(0).d(bad) }
        }

        // setup takes the activity through create, start and resume, so its content view exists.
        val modal = Robolectric.buildActivity(ModalActivity::class.java).setup().get()
        // Clicking the first child of the content view closes the modal.
        modal.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        assertTrue(modal.isFinishing)

        var acted: View? = null
        val button = View(app)
        // Kind 1 forwards the clicked view to the handler unchanged.
        DispatchClickListener(LayoutActionHandler { acted = it }, 1).onClick(button)
        assertSame(button, acted)
    }

    @Test
    fun responsesAreParsedIntoTheirValues() {
        // One header map is reused for every parser, which shows which kinds read it.
        val headers = linkedMapOf("Location" to "https://wallet.example/pass")
        // Kind 20 returns channel_id from a 200 body.
        assertEquals("ch-1", IndexedDispatcher(20).parseResponse(200, headers, """{"channel_id":"ch-1"}"""))
        // A 500 status returns null, and the invalid body raises no error.
        assertNull(IndexedDispatcher(20).parseResponse(500, headers, "not json"))
        // Kind 27 returns the messages array as a list of JSON values.
        assertEquals(listOf(JsonValue.o("""{"id":1}""")), IndexedDispatcher(27).parseResponse(200, headers, """{"messages":[{"id":1}]}"""))
        // Kind 28 reads user_id and password from a 201 body.
        val credentials = IndexedDispatcher(28).parseResponse(201, headers, """{"user_id":"u1","password":"p1"}""") as Credentials
        assertEquals("u1" to "p1", credentials.userId to credentials.password)
        // Kind 13 returns the Location header on 302 and null on 200, with no body needed.
        assertEquals("https://wallet.example/pass", IndexedDispatcher(13).parseResponse(302, headers, null))
        assertNull(IndexedDispatcher(13).parseResponse(200, headers, null))
        // Kind 14 keeps the caller's header map instance instead of copying it.
        assertSame(headers, (IndexedDispatcher(14).parseResponse(200, headers, null) as MapPayload).headers)

        // Kind 11 turns a 200 into a registration holding the channel id and platform it was built
        // with.
        assertEquals(ChannelRegistration("ch-1", PlatformType.ANDROID), TaskCallbackDispatcher(11, "ch-1", PlatformType.ANDROID).parse(200, linkedMapOf(), null))
        // A 409 yields null.
        assertNull(TaskCallbackDispatcher(11, "ch-1", PlatformType.ANDROID).parse(409, linkedMapOf(), null))
        // The factory receives the Last-Modified header value, which may be null.
        val factory: (Any?) -> Any? = { RemoteDataInfo(it as String?) }
        val payload = """{"type":"films","timestamp":"2024-05-01T10:00:00","data":{"a":1}}"""
        // The body repeats one payload twice and adds a third with no data and a timestamp ending
        // in Z.
        val body = """{"payloads":[$payload,$payload,{"type":"cinemas","timestamp":"2024-05-02T00:00:00Z"}]}"""
        val result = TaskCallbackDispatcher(1, factory, null).parse(200, linkedMapOf("Last-Modified" to "lm"), body) as RemoteDataResponse
        assertEquals(RemoteDataInfo("lm"), result.remoteDataInfo)
        // The two identical payloads appear once, and the timestamp without a zone is read as UTC,
        // as the expected milliseconds show.
        assertEquals(listOf("films" to 1714557600000L, "cinemas" to 1714608000000L), result.payloads.map { it.type to it.timestamp })
        // A payload with no data gets the shared empty map.
        assertEquals(listOf(JsonValue.o("""{"a":1}""").m(), JsonObjectMap.EMPTY_MAP), result.payloads.map { it.data })
        // A 404 yields null even with a valid body.
        assertNull(TaskCallbackDispatcher(1, factory, null).parse(404, linkedMapOf(), body))
    }

    @Test
    fun badRemoteDataPayloadsFailTheWholeResponse() {
        val factory: (Any?) -> Any? = { RemoteDataInfo(null) }
        // Wraps one payload in an otherwise valid response, so each failure comes from that
        // payload alone.
        fun parse(payload: String) = TaskCallbackDispatcher(1, factory, null).parse(200, linkedMapOf(), """{"payloads":[$payload]}""")
        // A missing type, an unreadable timestamp or a payload that is not an object each fails
        // the whole parse with JsonException.
        assertThrows(JsonException::class.java) { parse("""{"timestamp":"2024-05-01T10:00:00"}""") }
        assertThrows(JsonException::class.java) { parse("""{"type":"films","timestamp":"yesterday"}""") }
        assertThrows(JsonException::class.java) { parse("\"films\"") }
        // A data value that is not an object ends in NullPointerException instead of
        // JsonException.
        assertThrows(NullPointerException::class.java) { parse("""{"type":"films","timestamp":"2024-05-01T10:00:00","data":5}""") }
    }

    @Test
    fun rateAppOpensTheStorePage() {
        val activity = Robolectric.buildActivity(RateAppActivity::class.java).setup().get()
        // Starting the activity shows the rating dialog, fetched here as the latest alert dialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the work posted by the click finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens the store details page for the app's own package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun packageUtilsReadManifestMetadataAndActivities() {
        // Without the metadata key, the setting reads false.
        assertFalse(UAirshipPackageUtils.isLocalStorageEnabled())
        // Writes the flag into the package's application metadata, where a manifest entry would
        // put it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putBoolean("com.urbanairship.webview.ENABLE_LOCAL_STORAGE", true) }
        // The flag is read again on each call, so the change shows at once.
        assertTrue(UAirshipPackageUtils.isLocalStorageEnabled())
        assertEquals(MainActivity::class.java.name, UAirshipPackageUtils.getActivityInfo(MainActivity::class.java)!!.name)
        // A class that is not a declared activity yields null rather than throwing.
        assertNull(UAirshipPackageUtils.getActivityInfo(object : Any() {}.javaClass))
    }

    @Test
    fun deleteAllEventsEmptiesTheStore() {
        val store = AnalyticsEventStore(app)
        store.database.writableDatabase.insert("events", null, ContentValues().apply { put("type", "app_open") })
        // run deletes on the calling thread, so the row count can be checked right after.
        DeleteAllEventsTask(AnalyticsManager(store)).run()
        assertEquals(0L, DatabaseUtils.queryNumEntries(store.database.readableDatabase, "events"))
    }

    @Test
    fun callbacksSuppliersAndPayloads() {
        val results = mutableListOf<Int>()
        val kept = x()
        // With code 0 the callback stores its third argument under its id in o_2 and passes 0 to
        // the listener.
        Callback(m.p(), v("s1"), kept, com.urbanairship.automation.b.b_2 { results.add(it) }, 0).b(0)
        // Code 1 passes 1 to the listener and stores nothing.
        Callback(m.p(), v("s2"), x(), com.urbanairship.automation.b.b_2 { results.add(it) }, 0).b(1)
        assertSame(kept, m.p().o_2["s1"])
        assertFalse(m.p().o_2.containsKey("s2"))
        assertEquals(listOf(0, 1), results)

        val loaded = Ref.BooleanRef()
        val media = com.urbanairship.android.layout.view.d()
        // Reporting not loaded installs an ImageReloadAction on the media object.
        Callback(loaded, media, "file:///x.png", ImageView(app), 0).onLoadedChanged(false)
        assertTrue(media.c is ImageReloadAction)
        // Reporting loaded sets the shared flag.
        Callback(loaded, media, "file:///x.png", ImageView(app), 0).onLoadedChanged(true)
        assertTrue(loaded.element)

        // Sets the channel id on the shared SDK instance, so the supplier below has a value to
        // read.
        UAirship.j().i.l = "channel-9"
        // Kind 11 reads the current channel id when get is called.
        assertEquals("channel-9", (IndexedDispatcher(11).get() as ChannelBinding).channelId)
        // Kind 19 captures the default locale and the build's version name.
        val device = IndexedDispatcher(19).get() as DeviceInfo
        assertEquals(Locale.getDefault(), device.locale)
        assertEquals(BuildConfig.VERSION_NAME, device.appVersion)
        // Kind 22 returns the same shared instance that m.p() gives.
        assertSame(m.p(), IndexedDispatcher(22).get())

        val json = """{"seats":["A1"]}"""
        // Equality compares JSON content, so payloads parsed separately from the same text are
        // equal, and a different seat makes them unequal.
        assertEquals(JsonPayload(JsonValue.o(json), DisplayRequest()), JsonPayload(JsonValue.o(json), DisplayRequest()))
        assertNotEquals(JsonPayload(JsonValue.o(json), DisplayRequest()), JsonPayload(JsonValue.o("""{"seats":["A2"]}"""), DisplayRequest()))
    }
}
