/*
 * Shows the categories held by TranslationsProvider as a vertical RecyclerView and turns a tap on
 * a row into a Selected_category launch. onCreateView reads the list once, and the anonymous
 * adapter counts, binds and handles clicks from that same field, so the rows shown are the list
 * read when the view was built.
 */
package com.live.earthcams.webcams.Frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.earthcams.webcams.Activity.Selected_category;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;
import com.live.earthcams.webcams.models.Category;

import java.util.List;

/**
 * First page of the main screen: the categories by name; a tap opens Selected_category with the
 * category's id as EXTRA_ID.
 */
public class Frag_categories extends Fragment {
    /**
     * Set in onCreateView before the adapter is attached; the adapter reads it both for the item
     * count and for each bound row.
     */
    List<Category> categories;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_categories, container, false);
        categories = TranslationsProvider.getInstance().getCategories();
        RecyclerView list = view.findViewById(R.id.categories);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // There is one view type and the holder keeps no fields, so each row's views are looked up
        // by id every time it is bound.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // wrap the inflated row.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Final so that the click listener created below can capture it.
                final Category category = categories.get(position);
                ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(category.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), Selected_category.class);
                        // The id is stored as text but sent as an int, and Integer.parseInt throws
                        // NumberFormatException on text that is not a decimal integer: "12"
                        // becomes 12, while "a1" throws on the tap.
                        intent.putExtra("EXTRA_ID", Integer.parseInt(category.getId()));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        return view;
    }
}
