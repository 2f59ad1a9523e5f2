/*
 * Supplies slider pages to a ViewPager, one per slider_model, each showing a heading, a
 * description, an image and a link label. The inflated page view itself is the key returned by
 * instantiateItem, so isViewFromObject compares by identity and destroyItem casts the key back to
 * a View to remove it.
 */
package com.main.beyondthegame.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.beyondthegame.Model.slider_model;
import com.main.beyondthegame.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Slider pages, one pageritem view each.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private ArrayList<slider_model> dataList;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, ArrayList<slider_model> dataList) {
        this.dataList = dataList;
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly before it is
        // returned.
        View itemView = mLayoutInflater.inflate(R.layout.pageritem, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.home_page);
        TextView heading = (TextView) itemView.findViewById(R.id.pitv1);
        TextView link_button = (TextView) itemView.findViewById(R.id.link_button);
        TextView description = (TextView) itemView.findViewById(R.id.pitv2);
        heading.setText(dataList.get(position).getHeading());
        description.setText(dataList.get(position).getDescription());
        link_button.setText(dataList.get(position).getLinklabel());
        Picasso.with(mContext).load(dataList.get(position).getImage())
                .into(imageView);
        link_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link shows the toast. The catch shows the same toast when the link is
                // null, which throws on equals, or when startActivity fails, for example when no
                // app can handle the URI.
                try {
                    if (!dataList.get(position).getLinkurl().equals("")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.get(position).getLinkurl()));
                        mContext.startActivity(browserIntent);
                    } else {
                        Toast.makeText(mContext, "Link Not Found ...!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "Link Not Found ...!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        container.addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
