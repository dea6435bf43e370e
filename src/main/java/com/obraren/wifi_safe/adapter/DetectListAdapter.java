/*
 * Shows DetectItem rows and steps through them on the main looper. setData cancels pending steps
 * and schedules markDone(0). Each markDone sets one row done, rebinds it and schedules the next
 * after STEP_MILLIS, and the last row calls onFinish. Binding uses each row's state to pick the
 * status text and colour.
 */
package com.obraren.wifi_safe.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.wifi_safe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The check list: after setData the rows turn done one after another, then the listener is called
 * once.
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.ViewHolder> {
  /**
   * The delay between rows: with 5 rows, row 0 turns done at 800 ms and onFinish runs at 4000 ms.
   */
  public static final long STEP_MILLIS = 800;

  public interface OnFinishListener {
    void onFinish();
  }

  private final Context context;
  private final OnFinishListener listener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * The list given to setData is kept, not copied, and its items' state is changed in place.
   */
  private List<DetectItem> data = new ArrayList<>();

  public DetectListAdapter(Context context, OnFinishListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setData(List<DetectItem> data) {
    this.data = data;
    notifyDataSetChanged();
    // Removing every callback first stops an earlier run from marking rows of the new list or
    // calling onFinish a second time.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(() -> markDone(0), STEP_MILLIS);
  }

  private void markDone(int position) {
    data.get(position).state = DetectItem.STATE_DONE;
    // Rebinds just this row, so onBindViewHolder shows its done text and colour.
    notifyItemChanged(position);
    if (position + 1 < data.size()) {
      handler.postDelayed(() -> markDone(position + 1), STEP_MILLIS);
    } else {
      listener.onFinish();
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detect, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    DetectItem item = data.get(position);
    boolean done = item.state == DetectItem.STATE_DONE;
    holder.title.setText(item.title);
    holder.content.setText(item.content);
    holder.state.setText(done ? "已完成" : "检测中");
    holder.state.setTextColor(ContextCompat.getColor(context, done ? R.color.color_done : R.color.color_waiting));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView content;
    final TextView state;

    ViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.detect_title);
      content = itemView.findViewById(R.id.detect_content);
      state = itemView.findViewById(R.id.detect_state);
    }
  }
}
