/*
 * Shows a list of image URL strings as rows of full screen width and a height of 739/1000 of that
 * width. For example, a 1080-pixel screen gives 1080*739 = 798120, divided by 1000 with integer
 * division = 798 pixels. The size is set only when a row is inflated, and recycled rows reuse the
 * ImageView kept in their tag. Each bind asks the loader for the image at that same size, with the
 * placeholder shown first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List images;
	private WeShopDetailPageView detailView;

	public DetailImageListAdapter(WeShopDetailPageView detailView,List images){
		this.detailView=detailView;
		this.images=images;
		inflater=LayoutInflater.from(detailView.getActivity(detailView));
	}
	@Override
	public int getCount(){
		return images.size();
	}

	@Override
	public Object getItem(int position){
		// Items are cast to String in getView, so the list must hold only strings.
		return images.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		ImageView imageView=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.list_image_item,null);
			imageView=(ImageView)convertView.findViewById(R.id.list_image);
			// full screen width, height at a 0.739 ratio
			imageView.getLayoutParams().width=detailView.getActivity(detailView).screenWidth;
			imageView.getLayoutParams().height=(detailView.getActivity(detailView).screenWidth*739/1000);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag holds the ImageView itself, so a recycled row skips findViewById.
			convertView.setTag(imageView);
		}
		else{
			imageView=(ImageView)convertView.getTag();
		}

		detailView.getActivity(detailView).imageLoader.loadImage(detailView.getActivity(detailView),ApiClient.resolveUrl(detailView.getActivity(detailView),(String) images.get(position), detailView.getActivity(detailView).screenWidth, detailView.getActivity(detailView).screenWidth*739/1000),imageView,detailView.getActivity(detailView).placeholderImage,detailView.getActivity(detailView).screenWidth,detailView.getActivity(detailView).screenWidth*739/1000,null,0);

		return convertView;
	}

}
