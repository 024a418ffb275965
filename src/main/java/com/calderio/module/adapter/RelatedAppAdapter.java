/*
 * Shows the related apps held by the module singleton's data controller as list rows, reading that
 * shared list on every call. getView reuses recycled rows through Holder, which is cached in the
 * view's tag. It fills in the name and description and labels the action "Open" or "Install"
 * according to whether the app's package is on the device. It then passes the image reference to
 * the shared image loader, using display options built once in the constructor. refreshList makes
 * the list view fetch the rows again, which also checks each row's install state again.
 */
package com.calderio.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.module.ModuleSingleton;
import com.calderio.module.R;
import com.calderio.module.data.RelatedAppEntity;
import com.calderio.module.utils.ModuleUtilities;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class RelatedAppAdapter extends BaseAdapter
{
    private final Context mContext;
    private DisplayImageOptions options;
    
    ArrayList<RelatedAppEntity> mItems;

    public RelatedAppAdapter(Context _context)
    {
        mContext = _context;
        
        
        // Shared by every row: images are cached in memory and on disk, EXIF orientation is
        // ignored, and images are downsampled by powers of two.
        options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(false)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .build();
    }

    @Override
    public int getCount()
    {
        return ModuleSingleton.getInstance().getDataController().getRelatedApps().size();
    }

    @Override
    public Object getItem(int position)
    {
        return ModuleSingleton.getInstance().getDataController().getRelatedApps().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return ModuleSingleton.getInstance().getDataController().getRelatedApps().hashCode();
    }
    
    

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflation happens only when there is no recycled row; a recycled row still holds the
        // previous app's values, so every field below is overwritten.
        if(convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_gplay, parent, false);
        
        RelatedAppEntity app = (RelatedAppEntity) getItem(position);
        Holder h = Holder.get(convertView);

       h.title.setText(app.name);
       h.description.setText(app.description);
       // The install state is checked each time a row is bound, so an app installed after the list
       // appeared shows "Open" the next time its row is bound or the list is refreshed.
       if(ModuleUtilities.isPackageInstalled(app.packagename, mContext))
       {
           h.install.setText("Open");
       }
       else
       {
           h.install.setText("Install");
       }
       
       // If the image loader throws, the error is printed and ignored, so the row keeps its text
       // and label.
       try
       {
           ModuleSingleton.getInstance().getImageLoader().displayImage(app.image, h.image, options);
       }
       catch (Exception error)
       {
           error.printStackTrace();
       }
       
       
       return convertView;
    }
    
  
    public void refreshList()
    {
        // Used after the shared list changes or after an app may have been installed or removed,
        // since the labels are computed only while rows are being bound.
        notifyDataSetChanged();
    }
    
    public static final class Holder
    {
        public TextView title;
        public TextView description;
        public TextView install;
        public ImageView image;
        
        public Holder(View v)
        {
            title = (TextView) v.findViewById(R.id.gplay_name);
            description = (TextView) v.findViewById(R.id.gplay_description);
            install = (TextView) v.findViewById(R.id.gplay_install);
            image = (ImageView) v.findViewById(R.id.gplay_image);
            
            
            v.setTag(this);
        }
        
        public static Holder get (View v)
        {
            // The Holder constructor sets itself as the tag, so each row view builds at most one
            // Holder while its tag is left alone.
            return v.getTag() instanceof Holder ? (Holder)v.getTag() : new Holder(v);
        }
    }

}
