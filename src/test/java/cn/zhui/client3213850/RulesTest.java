/*
 * Checks, under Robolectric, the rules beneath the screens: how ApiConfig builds the query suffix
 * and base URL, how ApiClient rewrites image paths and sorts links into types, how PageResult,
 * ActionItem and ModulePage read a server answer, and how ActionLauncher reacts to an unknown
 * type. The only state the tests share is the static ApiConfig.token, which the first test sets.
 * None of them uses the test server, so the class does not extend WithServer.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionType;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.ModulePage;
import unnamed.PageResult;
import unnamed.UrlAction;

/** The rules the app rests on: request URLs, answer parsing, link parsing and dispatch. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The application context is enough for the URL helpers; the link and dispatch tests build an
     * Activity because those calls take one and may show dialogs or start screens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestsCarryTheTokenAndResolveServerPaths() {
        // The space and ampersand show the token is percent-encoded, so it cannot split the query:
        // "a b&c" becomes "a%20b%26c". An empty location still appears as "location=".
        ApiConfig.token = "a b&c";
        assertEquals("&token=a%20b%26c&location=", ApiConfig.getCommonParams(context));
        // An empty server address falls back to the default local one, while a full address is
        // used as given.
        assertEquals("http://127.0.0.1:8080", ApiConfig.getBaseUrl(context, ""));
        assertEquals("http://shop.example", ApiConfig.getBaseUrl(context, "http://shop.example"));
        // A server-relative path gets the base URL in front and its size token rewritten to the
        // asked size, 32x32 becoming 64x64.
        assertEquals("http://127.0.0.1:8080/image/a_64x64.png",
                ApiClient.resolveUrl(context, "/image/a_32x32.png", 64, 64));
        // An absolute URL asked with zero width and height comes back untouched, size token
        // included.
        assertEquals("https://cdn/a_32x32.png", ApiClient.resolveUrl(context, "https://cdn/a_32x32.png", 0, 0));
    }

    @Test
    public void statusInfoGivesSuccessMessageActionsAndRetry() throws Exception {
        // A failed answer keeps its message, its actions and the retry flag; actionParam stays a
        // raw string.
        PageResult failed = new PageResult(new JSONObject("{\"success\":false,\"message\":\"m\","
                + "\"actions\":[{\"type\":1,\"title\":\"t\",\"actionParam\":\"PageID=1\"}],\"retryDisabled\":true}"));
        assertFalse(failed.success);
        assertEquals("m", failed.message);
        assertEquals("PageID=1", failed.actions.get(0).actionParam);
        assertTrue(failed.retryDisabled);

        // Absent keys take defaults: no actions gives an empty list rather than null, and
        // retryDisabled is false.
        PageResult bare = new PageResult(new JSONObject("{\"success\":true}"));
        assertTrue(bare.success);
        assertTrue(bare.actions.isEmpty());
        assertFalse(bare.retryDisabled);
        // A missing image URL becomes the empty string, so views need no null check.
        assertEquals("", new ActionItem(new JSONObject("{}")).imageUrl);

        // ModulePage must throw JSONException when StatusInfo is absent; reaching the
        // AssertionError means the answer was accepted.
        try {
            new ModulePage(new JSONObject("{\"html\":\"x\"}"));
            throw new AssertionError("an answer without StatusInfo is refused");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void linksParseIntoActionsGroupsAndWebPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The scheme before the colon picks the type and the rest is kept as a string, not
        // converted to a number.
        UrlAction action = ApiClient.handleUrl(activity, "action:3");
        assertEquals(ActionType.ACTION, action.type);
        assertEquals("3", action.value);
        UrlAction group = ApiClient.handleUrl(activity, "actiongroup:12");
        assertEquals(ActionType.ACTIONGROUP, group.type);
        assertEquals("12", group.value);
        // Web URLs are only flagged openInWebView.
        assertTrue(ApiClient.handleUrl(activity, "https://example.org/").openInWebView);
        // Any other scheme gets ActionType.NONE and is not flagged for the WebView either.
        UrlAction other = ApiClient.handleUrl(activity, "tel:10086");
        assertEquals(ActionType.NONE, other.type);
        assertFalse(other.openInWebView);
    }

    @Test
    public void unknownTypeIsRefusedWithAMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An item from the no-argument constructor, given a type number nothing maps.
        ActionItem item = new ActionItem();
        item.type = 999;
        // Even with null as the third argument the launcher refuses the item: it shows the
        // unsupported_action message and starts nothing.
        ActionLauncher.launch(activity, item, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.unsupported_action), shadowOf(dialog).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
