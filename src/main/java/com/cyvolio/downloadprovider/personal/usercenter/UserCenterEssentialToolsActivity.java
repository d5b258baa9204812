package com.cyvolio.downloadprovider.personal.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.adapter.UserCenterAdapter;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItemDecoration;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;

/**
 * All tools of the user center in a four-column grid ("more" of the essential-tools card).
 */
public class UserCenterEssentialToolsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCenterEssentialToolsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_tools);
        findViewById(R.id.essential_tools_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView grid = (RecyclerView) findViewById(R.id.essential_tools_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.addItemDecoration(new GridItemDecoration());
        UserCenterAdapter adapter = new UserCenterAdapter(this, null);
        grid.setAdapter(adapter);
        adapter.setItems(UserGridManager.padGrids(UserGridManager.getInstance().getVisibleGrids()));
    }
}
