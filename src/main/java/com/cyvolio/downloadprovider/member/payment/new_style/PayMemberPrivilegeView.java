package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * Privileges of the VIP type shown on the pay page (super 5 or platinum 3): an icon and a line for
 * each, and a link to the full privilege page.
 */
public class PayMemberPrivilegeView extends LinearLayout {
    static final String PRIVILEGE_URL = "https://m.app.example/vip/privilege";

    int privilegeType = 5;
    String pageSource;
    final PrivilegeAdapter privilegeAdapter;

    public PayMemberPrivilegeView(Context context) {
        this(context, null);
    }

    public PayMemberPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView moreView = new TextView(context);
        moreView.setText("会员特权 >");
        moreView.setOnClickListener(new PayMemberPrivilegeClickListener(this, context));
        addView(moreView);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        privilegeAdapter = new PrivilegeAdapter(context);
        grid.setAdapter(privilegeAdapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the page that lists every VIP privilege. */
    static void vipPrivilegePage(Context context) {
        WebLauncher.openWebPage(context, PRIVILEGE_URL, "会员特权", "pay_page");
    }

    /** One cell per privilege: its icon above its line; tips and icons are set by the pay page. */
    static final class PrivilegeAdapter extends BaseAdapter {
        final Context context;
        String[] tips = new String[0];
        int[] icons = new int[0];

        PrivilegeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return tips == null ? 0 : tips.length;
        }

        @Override
        public Object getItem(int position) {
            return tips[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(tips[position]);
            int icon = icons != null && position < icons.length ? icons[position] : 0;
            cell.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            return cell;
        }
    }
}
