package com.ralsadex.messagebox.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.adapter.UpdateAdapter;
import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class PreviousActivity extends BaseActivity {
    private List<UpdateBean.UpdateResultBean> previousList;

    /**
     * Any failure reading or casting the extra falls back to an empty list.
     */
    private void readPreviousList() {
        try {
            previousList = (List<UpdateBean.UpdateResultBean>) getIntent().getSerializableExtra("previousList");
        } catch (Exception e) {
            e.printStackTrace();
            previousList = new ArrayList<>();
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.previous_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 0, R.drawable.shape_update_divider));
        recyclerView.setAdapter(new UpdateAdapter(this, previousList));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous);
        // Must run before initRecyclerView, which hands previousList to the adapter.
        readPreviousList();
        initRecyclerView();
    }

}
