/*
 * Backs the home's vertical list of sections. Each row inflates list_item, shows the section's
 * header title, and gets a horizontal RecyclerView whose adapter is a new Coach_School_Adapter
 * over that section's items. The holder sets the horizontal layout manager once, when the row view
 * is created. Binding only swaps the inner adapter, so a recycled row keeps its layout manager and
 * shows the new section's cards.
 */
package com.main.beyondthegame.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.beyondthegame.Model.SectionDataModel;
import com.main.beyondthegame.R;

import java.util.ArrayList;

/**
 * The home lists: one row per section, its header over a horizontal list of its cards.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;

    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
        SectionDataModel section = dataList.get(i);
        itemRowHolder.itemTitle.setText(section.getHeaderTitle());
        // A new inner adapter is built on every bind, so a row scrolled back into view starts from
        // a fresh adapter over the same items.
        itemRowHolder.recycler_view_list.setAdapter(new Coach_School_Adapter(mContext, section.getAllItemsInSection()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * A non-static inner class, so its constructor can reach the outer mContext for the horizontal
     * layout manager.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
