/*
 * Builds the list screen in code, with no layout file: a vertical RecyclerView whose adapter gets
 * the pickup points from the launching Intent. A missing extra becomes an empty list, so the
 * adapter always receives a list.
 */
package com.galmevan.deliveryuser;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Launcher screen, also opened by each notification: lists the ride's pickup points that the
 * launching Intent carries as the extra "rides", or none.
 */
public class MyRidesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The unchecked cast expects the sender to have put an ArrayList of OlaClone. A launcher
        // Intent has no "rides" extra, so points is null here.
        ArrayList<OlaClone> points = (ArrayList<OlaClone>) getIntent().getSerializableExtra("rides");
        recyclerView.setAdapter(new LocatinDetailsAdapter(this, recyclerView,
                points == null ? new ArrayList<OlaClone>() : points));
        setContentView(recyclerView);
    }
}
