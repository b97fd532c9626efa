/*
 * Adapts a user's home page for a list: row 0 is the header filled from the page state's user, and
 * each later row shows two of its items side by side. The items are read from the view's current
 * state on every call, so a new state shows after notifyDataSetChanged. Each cell's tap opens its
 * product through its own listener, and images load at a fixed dip size through the activity's
 * image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutImageView;
import cn.zhui.client3213850.component.RoundImageView;
import cn.zhui.client3213850.view.WeShopPersonalCenterView;

/** The rows of a user's home page: the header, then the items two to a row, from the page's state. */
public final class PersonalCenterContext extends BaseAdapter {

    final BaseActivity activity;
    final WeShopPersonalCenterView centerView;

    public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView centerView) {
        this.activity = activity;
        this.centerView = centerView;
    }

    /**
     * Reads the list fresh each time, so count and rows follow whatever state the view holds now.
     */
    private ArrayList<Product> items() {
        return WeShopPersonalCenterView.getCenterState(centerView).centerData.items;
    }

    public int getCount() {
        // One header row plus items halved and rounded up: 5 items give 1 + 3 = 4 rows, 0 items
        // give only the header.
        return 1 + (items().size() + 1) / 2;
    }

    public Object getItem(int position) {
        // The position itself stands for the item, since rows are built from the state, not from
        // getItem.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep a recycled header from being handed back for a pair row and the
        // other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            PersonalCenterHeaderHolder header;
            // Views are looked up only when a row is first inflated; a recycled row reuses the
            // holder kept in its tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.personal_center_header, null);
                header = new PersonalCenterHeaderHolder(centerView);
                header.avatar = (RoundImageView) convertView.findViewById(R.id.pc_avatar);
                header.nameText = (TextView) convertView.findViewById(R.id.pc_name);
                header.phoneText = (TextView) convertView.findViewById(R.id.pc_phone);
                header.addressText = (TextView) convertView.findViewById(R.id.pc_address);
                header.tagText = (TextView) convertView.findViewById(R.id.pc_tag);
                header.photoImage = (LayoutImageView) convertView.findViewById(R.id.pc_photos);
                convertView.setTag(header);
            }
            header = (PersonalCenterHeaderHolder) convertView.getTag();
            UserInfo user = WeShopPersonalCenterView.getCenterState(centerView).centerData.user;
            // The avatar loads at 70 dip square; an empty url keeps whatever image the recycled
            // header showed.
            showImage(user.avatarUrl, header.avatar, 70);
            header.nameText.setText(user.name);
            header.phoneText.setText(user.phone);
            header.addressText.setText(user.address);
            header.tagText.setText(user.tag);
            header.photoImage.setImageResource(activity, user.photos);
            return convertView;
        }
        PersonalCenterItemPairHolder pair;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.personal_center_pair, null);
            pair = new PersonalCenterItemPairHolder(centerView);
            pair.layoutFirst = (LinearLayout) convertView.findViewById(R.id.pc_first);
            pair.layoutSecond = (LinearLayout) convertView.findViewById(R.id.pc_second);
            pair.imageFirst = (ImageView) convertView.findViewById(R.id.pc_first_image);
            pair.imageSecond = (ImageView) convertView.findViewById(R.id.pc_second_image);
            pair.textFirst = (TextView) convertView.findViewById(R.id.pc_first_name);
            pair.textThird = (TextView) convertView.findViewById(R.id.pc_second_name);
            convertView.setTag(pair);
        }
        pair = (PersonalCenterItemPairHolder) convertView.getTag();
        // Row 1 shows items 0 and 1, row 3 shows items 4 and 5: index is (position - 1) * 2.
        int index = (position - 1) * 2;
        Product first = items().get(index);
        pair.textFirst.setText(first.name);
        // A product with no images passes "", which skips loading and leaves the recycled image in
        // place.
        showImage(first.imageUrls.isEmpty() ? "" : first.imageUrls.get(0), pair.imageFirst, 100);
        pair.layoutFirst.setOnClickListener(new PersonalCenterItemClickListener(this, first));
        // Only the last row of an odd count lacks a second item, e.g. 5 items leave row 3 with
        // item 4 alone.
        if (index + 1 < items().size()) {
            Product second = items().get(index + 1);
            pair.layoutSecond.setVisibility(View.VISIBLE);
            pair.textThird.setText(second.name);
            showImage(second.imageUrls.isEmpty() ? "" : second.imageUrls.get(0), pair.imageSecond, 100);
            pair.layoutSecond.setOnClickListener(new PersonalCenterItemAltClickListener(this, second));
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            pair.layoutSecond.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /** Loads url into view at dip square; an empty url leaves the view as it is. */
    private void showImage(String url, ImageView view, int dip) {
        // An empty url is skipped, so the view keeps the image it had before.
        if (!url.equals("")) {
            // The dip size is turned into pixels once and used for both width and height of the
            // request and the load.
            int size = AppUtils.dipToPx(activity, dip);
            activity.imageLoader.loadImage(activity, ApiClient.resolveUrl(activity, url, size, size), view,
                    activity.placeholderImage, size, size, null, 0);
        }
    }
}
