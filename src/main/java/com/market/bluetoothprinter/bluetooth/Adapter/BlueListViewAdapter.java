/*
 * Shows Bluetooth devices in a ListView, one row per device with its address and name. The adapter
 * keeps the caller's list reference, so rows show whatever that list holds when the view next asks
 * for them. getView inflates a row only when no recycled view is offered, and caches the row's two
 * text views in a holder stored as the view tag.
 */
package com.market.bluetoothprinter.bluetooth.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qd.testcodeobfuscation.R;

import java.util.List;

//自定义一个适配器
public class BlueListViewAdapter extends BaseAdapter {
    private Context context;
    //存放控件
    static class BlueListViewAdapterHolder {
        TextView address;
        TextView name;
    }

    //定义List
    private List<BluetoothDevice> deviceList = null;

    public BlueListViewAdapter(Context context, List<BluetoothDevice> list) {
        this.context = context;
        this.deviceList = list;
    }

    public int getCount() {
        // The list must be non-null here; a null list given to the constructor throws on first
        // use.
        return deviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return deviceList.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so an id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BlueListViewAdapterHolder blueListViewAdapterHolder;
        if (convertView == null) {
            blueListViewAdapterHolder = new BlueListViewAdapterHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blue_device, null, false);
            blueListViewAdapterHolder.address = convertView.findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_adapter_address);
            blueListViewAdapterHolder.name = convertView.findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_adapter_name);
            convertView.setTag(blueListViewAdapterHolder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups are not
            // repeated.
            blueListViewAdapterHolder = (BlueListViewAdapterHolder) convertView.getTag();
        }

        BluetoothDevice bluetoothDevice = (BluetoothDevice) getItem(i);
        blueListViewAdapterHolder.address.setText(bluetoothDevice.getAddress());
        blueListViewAdapterHolder.name.setText(bluetoothDevice.getName());
        return convertView;
    }
}
