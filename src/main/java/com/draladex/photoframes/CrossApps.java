/*
 * A ListView whose rows are the app names in list order; a row click passes the matching
 * CrossAppsModel to the listener given at construction.
 */
package com.draladex.photoframes;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draladex.photoframes.custom.CrossAppsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cross-promoted apps by name and tells the listener which one was tapped.
 */
public class CrossApps extends ListView {

    public interface OnCrossAppSelectedListener {
        void onCrossAppSelected(CrossAppsModel items);
    }

    public CrossApps(Context context, final List<CrossAppsModel> apps, final OnCrossAppSelectedListener listener) {
        super(context);
        // names is built parallel to apps, so a row position indexes straight back into apps; an
        // empty apps list gives an empty list view.
        List<String> names = new ArrayList<>();
        for (CrossAppsModel app : apps) {
            names.add(app.name);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onCrossAppSelected(apps.get(position));
            }
        });
    }
}
