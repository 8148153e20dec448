// Stands in for androidveil's VeilRecyclerFrameView, which no registry serves: a frame with a list of
// plain grey skeleton rows, shown while the real list loads.
package com.skydoves.androidveil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VeilRecyclerFrameView extends FrameLayout {
    private final RecyclerView veiledRecyclerView;
    private int veiledItems;

    public VeilRecyclerFrameView(Context context) {
        this(context, null);
    }

    public VeilRecyclerFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeilRecyclerFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        veiledRecyclerView = new RecyclerView(context);
        veiledRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        veiledRecyclerView.setAdapter(new Rows());
        addView(veiledRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getVeiledRecyclerView() {
        return veiledRecyclerView;
    }

    /** Shows this many more skeleton rows. */
    public void addVeiledItems(int count) {
        veiledItems += count;
        veiledRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Each row here is a fixed grey rounded box 96dp high, without shimmer. In androidveil, veiled
     * rows are inflated from the layout given to setVeilLayout and shimmer.
     */
    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float dp = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            shape.setCornerRadius(8 * dp);
            row.setBackground(shape);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, (int) (96 * dp));
            params.setMargins((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
            row.setLayoutParams(params);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return veiledItems;
        }
    }
}
