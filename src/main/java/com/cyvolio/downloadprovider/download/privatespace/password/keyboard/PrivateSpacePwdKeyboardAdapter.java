package com.cyvolio.downloadprovider.download.privatespace.password.keyboard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The private space's number pad: 1 to 9, then an empty key, 0 and the back key, three a row.
 * Each key press goes to the kick listener.
 */
public final class PrivateSpacePwdKeyboardAdapter extends RecyclerView.Adapter<PrivateSpacePwdKeyboardAdapter.KeyHolder> {
    public interface IPwdKeyboardItemKick {
        enum PwdKeyboardItemType {
            KT_NUM,
            KT_EMPTY,
            KT_BACK
        }

        void onKeyPressed(PwdKeyboardItemType type, int number);
    }

    private static final int KEY_COUNT = 12;
    private final IPwdKeyboardItemKick kick;

    public PrivateSpacePwdKeyboardAdapter(IPwdKeyboardItemKick kick) {
        this.kick = kick;
    }

    /** The key at a position: 0..8 are 1..9, 9 is empty, 10 is 0, 11 is back. */
    public static IPwdKeyboardItemKick.PwdKeyboardItemType typeAt(int position) {
        if (position == 9) {
            return IPwdKeyboardItemKick.PwdKeyboardItemType.KT_EMPTY;
        }
        if (position == 11) {
            return IPwdKeyboardItemKick.PwdKeyboardItemType.KT_BACK;
        }
        return IPwdKeyboardItemKick.PwdKeyboardItemType.KT_NUM;
    }

    public static int numberAt(int position) {
        return position == 10 ? 0 : position < 9 ? position + 1 : -1;
    }

    static final class KeyHolder extends RecyclerView.ViewHolder {
        final TextView label;

        KeyHolder(TextView view) {
            super(view);
            this.label = view;
        }
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        return new KeyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KeyHolder holder, int position) {
        final IPwdKeyboardItemKick.PwdKeyboardItemType type = typeAt(position);
        final int number = numberAt(position);
        switch (type) {
            case KT_BACK:
                holder.label.setText("删除");
                break;
            case KT_EMPTY:
                holder.label.setText("");
                break;
            default:
                holder.label.setText(String.valueOf(number));
                break;
        }
        if (type == IPwdKeyboardItemKick.PwdKeyboardItemType.KT_EMPTY) {
            holder.label.setOnClickListener(null);
            return;
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kick != null) {
                    kick.onKeyPressed(type, number);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return KEY_COUNT;
    }
}
