/*
 * Drives three linked wheels for province, city and district from a Region tree, and refills the
 * lower wheels whenever a higher one changes. show builds the adapters and listeners and holds
 * them in fields, so selectRegion, which moves the wheels to a preset, works only after show.
 * Confirm reports the three Region objects under the wheels.
 */
package com.jaltetor.rent.helper;

import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jaltetor.rent.dataobject.Region;
import com.fanyoutech.rent.R;
import com.sylatix.module.common.dialog.CommonDialog;

import java.util.List;

public class RegionPicker {
    
    private RegionWheelAdapter provinceAdapter;
    private RegionWheelAdapter cityAdapter;
    private RegionWheelAdapter districtAdapter;
    
    private RegionListener listener;
    
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    
    public RegionPicker(RegionListener listener) {
        this.listener = listener;
    }
    
    public void selectRegion(Region provinceItem, Region cityItem, Region districtItem) {
        // Looks up each level by the Region's own equality, and refills the next wheel from the
        // found parent's sublist before looking up the child. A missing item makes indexOf return
        // -1, and get(-1) then throws. The exception is caught and printed, so the wheels already
        // moved stay moved and the lower ones keep their old lists.
        try {
            int provinceIndex = provinceAdapter.getRegions().indexOf(provinceItem);
            provinceWheel.setCurrentItem(provinceIndex);
            
            List<Region> cities = provinceAdapter.getRegions().get(provinceIndex).getSublist();
            // The same adapter instance gets a new list, and setAdapter is called again so the
            // wheel redraws with it.
            cityAdapter.setRegions(cities);
            cityWheel.setAdapter(cityAdapter);
            
            int cityIndex = cityAdapter.getRegions().indexOf(cityItem);
            cityWheel.setCurrentItem(cityIndex);
            
            List<Region> districts = cityAdapter.getRegions().get(cityIndex).getSublist();
            districtAdapter.setRegions(districts);
            districtWheel.setAdapter(districtAdapter);
            
            int districtIndex = districtAdapter.getRegions().indexOf(districtItem);
            districtWheel.setCurrentItem(districtIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public void show(final CommonDialog dialog, View layout, Region root) {
        // A null root, or a root without a sublist, leaves the dialog unbound.
        if (root == null) {
            return;
        }
        final List<Region> list = root.getSublist();
        if (list == null) {
            return;
        }
        
        provinceWheel = layout.findViewById(R.id.wheelView1);
        cityWheel = layout.findViewById(R.id.wheelView2);
        districtWheel = layout.findViewById(R.id.wheelView3);
        
        provinceWheel.setCyclic(false);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(false);
        
        provinceAdapter = new RegionWheelAdapter(list);
        // Starts from the first province and that province's first city. The province list and the
        // first province's city list must both be non-empty, or getRegion(0) throws.
        cityAdapter = new RegionWheelAdapter(provinceAdapter.getRegion(0).getSublist());
        districtAdapter = new RegionWheelAdapter(cityAdapter.getRegion(0).getSublist());
        
        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        districtWheel.setAdapter(districtAdapter);
        
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List<Region> cities = provinceAdapter.getRegions().get(index).getSublist();
                cityAdapter.setRegions(cities);
                cityWheel.setAdapter(cityAdapter);
                // The district list follows whatever item the city wheel reports after it receives
                // its new adapter.
                List<Region> districts = cityAdapter.getRegion(cityWheel.getCurrentItem()).getSublist();
                districtAdapter.setRegions(districts);
                districtWheel.setAdapter(districtAdapter);
            }
        });
        
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the district wheel changes when the city moves; the province wheel is
                // unaffected.
                List<Region> districts = cityAdapter.getRegion(index).getSublist();
                districtAdapter.setRegions(districts);
                districtWheel.setAdapter(districtAdapter);
            }
        });
        
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reads the three current items; with no listener the choice
                // is discarded.
                dialog.dismiss();
                if (listener != null) {
                    Region province = provinceAdapter.getRegion(provinceWheel.getCurrentItem());
                    Region city = cityAdapter.getRegion(cityWheel.getCurrentItem());
                    Region district = districtAdapter.getRegion(districtWheel.getCurrentItem());
                    listener.onRegionSelected(province, city, district);
                }
            }
        });
    }
    
    public interface RegionListener {
        void onRegionSelected(Region province, Region city, Region district);
    }
    
    /**
     * Wheel adapter over a replaceable Region list; items and index lookups both read whichever
     * list setRegions last supplied.
     */
    public static class RegionWheelAdapter implements WheelAdapter {
        
        private List<Region> regions;
        
        /**
         * With no list, getItemsCount reports 0, but getRegion and the index methods throw until
         * setRegions supplies one.
         */
        public RegionWheelAdapter() {
            
        }
        
        public RegionWheelAdapter(List<Region> regions) {
            this.regions = regions;
        }
        
        @Override
        public int getItemsCount() {
            if (regions == null) {
                return 0;
            }
            return regions.size();
        }
        
        public void setRegions(List<Region> regions) {
            this.regions = regions;
        }
        
        public Region getRegion(int index) {
            return regions.get(index);
        }
        
        public int indexOfRegion(Region region) {
            return regions.indexOf(region);
        }
        
        
        @Override
        public int indexOf(Object o) {
            return indexOfRegion((Region) o);
        }
        
        @Override
        public Object getItem(int index) {
            return getRegion(index);
        }
        
        /**
         * Returns the held list itself, so edits to it change what the wheel shows.
         */
        public List<Region> getRegions() {
            return regions;
        }
    }
    
}
