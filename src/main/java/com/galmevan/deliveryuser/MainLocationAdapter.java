/*
 * Lists pickup stops from a list of OlaClone items with 1-based numbering and lets the user delete
 * a stop by tapping a row's lin_2 area. Rows are inflated from location_list_row, cached in
 * MyViewHolder and filled in onBindViewHolder. A tap calls removeItem, which edits the list held
 * by reference and puts a fresh adapter on the RecyclerView.
 */
package com.galmevan.deliveryuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainLocationAdapter  extends RecyclerView.Adapter<MainLocationAdapter.MyViewHolder> {


    private List<OlaClone> catList;
    String cabimg,cabname,cabid,seats,rentamt,ptpamt,driveramt,outwaitingamt,outroundamt,outamt,cabtype;
    private Context ctx;
    private int selected_position = -1;
    ArrayList<Integer> alImage;
    RecyclerView recyclerView;

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView location ,count;
        LinearLayout lin_2;
        public MyViewHolder(View view) {
            super(view);
            location=view.findViewById(R.id.autoCompleteTextView);
            count=view.findViewById(R.id.count);
            lin_2 = view.findViewById(R.id.lin_2);

        }
    }
    /**
     * Keeps the RecyclerView that removeItem needs in order to swap in a new adapter.
     */
    public MainLocationAdapter(Context ctx, final RecyclerView recyclerView, List<OlaClone> catList) {
        this.catList = catList;
        this.ctx=ctx;
        this.recyclerView=recyclerView;
    }
    public MainLocationAdapter(List<OlaClone> catList,
                         ArrayList<Integer> alImage) {
        this.catList = catList;
        this.alImage = alImage;


    }
    @Override
    public MainLocationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_row, parent, false);
        return new MainLocationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MainLocationAdapter.MyViewHolder holder, final int position) {
        final OlaClone cl = catList.get(position);


        holder.location.setText(cl.getRpickup());

        // Position 0 shows "1", position 4 shows "5".
        holder.count.setText(String.valueOf(position+1));

        // The listener keeps the position from bind time; because removeItem replaces the adapter,
        // every row is bound again with positions that match the shortened list.
        holder.lin_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeItem(position);
            }
        });



    }

    /**
     * Rebuilding the adapter after notifyItemRemoved refreshes the row numbers, which shift down
     * by one after the removed row.
     */
    public void removeItem(int position) {
        catList.remove(position);
        notifyItemRemoved(position);
        recyclerView.setAdapter(new MainLocationAdapter(ctx,recyclerView,catList));
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
