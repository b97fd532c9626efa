package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.AlbumActivity;
import cn.zhui.client3213850.ImageViewDialogActivity;
import cn.zhui.client3213850.MediaPlayerActivity;
import cn.zhui.client3213850.PhoneGap;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutRelative;

/**
 * Opens an action item by its type: the type's load task fetches the data, then shows it in
 * BaseActivity (mode 0, or 1 for a result) or in the given container (mode below 0).
 */
public final class ActionLauncher {

    /** A module page: item.url is its path, item.actionParam its query. */
    public static final int TYPE_MODULE_PAGE = 1;
    /** Image preview: item.sourceId is the image's address. */
    public static final int TYPE_IMAGE_PREVIEW = 11;
    /** Media player: item.sourceId is the media's address. */
    public static final int TYPE_MEDIA = 12;
    /** Picture gallery: item.sourceId lists the pictures, separated by commas. */
    public static final int TYPE_ALBUM = 13;
    /** Web container: item.sourceId is the page's address. */
    public static final int TYPE_WEB_PAGE = 10;

    public static void launch(Context context, ActionItem item, InnerItem innerItem) {
        launch(context, item, innerItem, 0, null, null);
    }

    public static void launch(Context context, ActionItem item, InnerItem innerItem, int mode,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        ApiClient.logMessage("launch type " + item.type + ": " + item.title);
        switch (item.type) {
        case TYPE_MODULE_PAGE:
            new ModulePageLoadTask(context, item, "", mode, innerItem, container, layoutParams)
                    .execute();
            break;
        case TYPE_IMAGE_PREVIEW:
            context.startActivity(new Intent(context, ImageViewDialogActivity.class)
                    .putExtra("SourceID", item.sourceId));
            break;
        case TYPE_MEDIA:
            context.startActivity(new Intent(context, MediaPlayerActivity.class)
                    .putExtra("SourceID", item.sourceId));
            break;
        case TYPE_ALBUM:
            context.startActivity(new Intent(context, AlbumActivity.class)
                    .putExtra("piclist", item.sourceId.split(",")));
            break;
        case TYPE_WEB_PAGE:
            context.startActivity(new Intent(context, PhoneGap.class)
                    .putExtra("url", ApiClient.resolveUrl(context, item.sourceId, 0, 0)));
            break;
        default:
            showError((Activity) context, context.getString(R.string.unsupported_action), null);
            break;
        }
    }

    /** The message of a failed load; the actions that the result offers are listed under it. */
    public static void showError(final Activity activity, String message, final PageResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error);
        if (result != null && !result.actions.isEmpty()) {
            CharSequence[] titles = new CharSequence[result.actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = result.actions.get(i).title;
            }
            builder.setTitle(message).setItems(titles, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    launch(activity, result.actions.get(which), null);
                }
            });
        } else {
            builder.setTitle(R.string.HintTitle2).setMessage(message)
                    .setPositiveButton(R.string.BtnOK, null);
        }
        builder.show();
    }
}
