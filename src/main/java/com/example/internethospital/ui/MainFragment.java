/*
 * Builds the main screen: a title bar whose left button toggles the host activity's menu, a
 * three-page pager that cannot be swiped, and three bottom tabs. A tab click only changes the
 * pager page; the page-change listener then calls setStatus, which marks one tab as selected. As a
 * result the tab highlight follows the pager and not the click. The left button needs the host
 * activity to be a MainActivity. onConnect is implemented with an empty body.
 */
package com.example.internethospital.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.MainFragmentPagerAdapter;
import com.example.internethospital.ui.fragment.HospitalDoctorFragment;
import com.example.internethospital.ui.fragment.InformationActivityFragment;
import com.example.internethospital.ui.fragment.MainFunctionFragment;
import com.example.internethospital.widget.BottomMenuItemView;
import com.example.internethospital.widget.MainViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener, FragmentConnectListener{

    private RelativeLayout leftMenu;
    private ImageView leftImg;
    private TextView title;

    private BottomMenuItemView main_function, hospital_doctor, info_activity;
    private MainViewPager viewPager;
    private List<Fragment> fragmentList;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the root element's layout attributes are not resolved against the
        // container.
        View mainView = inflater.inflate(R.layout.activity_main, null);

        leftMenu = (RelativeLayout) mainView.findViewById(R.id.left_menu);
        leftImg = (ImageView) mainView.findViewById(R.id.left_img);
        leftImg.setImageResource(R.drawable.person_normal_icon);
        title = (TextView) mainView.findViewById(R.id.title);
        title.setText(R.string.app_name);

        main_function = (BottomMenuItemView) mainView.findViewById(R.id.main_function);
        hospital_doctor = (BottomMenuItemView) mainView.findViewById(R.id.hospital_doctor);
        info_activity = (BottomMenuItemView) mainView.findViewById(R.id.info_activity);

        viewPager = (MainViewPager) mainView.findViewById(R.id.viewpager);

        // This order fixes the indexes used by onClick and setStatus: 0 is MainFunctionFragment, 1
        // is HospitalDoctorFragment and 2 is InformationActivityFragment.
        fragmentList = new ArrayList<>();
        fragmentList.add(MainFunctionFragment.getInstance());
        fragmentList.add(HospitalDoctorFragment.getInstance());
        fragmentList.add(InformationActivityFragment.getInstance());

        // With swiping off, pages change only through the bottom tabs.
        viewPager.setPagingEnabled(false);
        // A limit of 5 is more than the three pages, so once created every page stays alive and
        // keeps its state while other tabs are shown.
        viewPager.setOffscreenPageLimit(5);
        // getFragmentManager is the manager this fragment belongs to, so the pages are added
        // beside it and not as child fragments.
        viewPager.setAdapter(new MainFragmentPagerAdapter(getFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);

        // Called directly because selecting item 0 on a new pager does not fire onPageSelected,
        // and the listener is not attached yet.
        setStatus(0);
        setListener();
        return mainView;
    }

    private void setListener() {

        leftMenu.setOnClickListener(this);
        main_function.setOnClickListener(this);
        hospital_doctor.setOnClickListener(this);
        info_activity.setOnClickListener(this);

        // This older setter keeps a single listener, so a later call replaces this one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The only path that updates the tab highlight after startup.
                setStatus(pos);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Positions outside 0–2 leave every tab's selected state unchanged.
     */
    private void setStatus(int pos) {
        switch (pos) {
            case 0:
                main_function.setSelected(true);
                hospital_doctor.setSelected(false);
                info_activity.setSelected(false);
                break;
            case 1:
                main_function.setSelected(false);
                hospital_doctor.setSelected(true);
                info_activity.setSelected(false);
                break;
            case 2:
                main_function.setSelected(false);
                hospital_doctor.setSelected(false);
                info_activity.setSelected(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        if (v == leftMenu) {
            ((MainActivity) getActivity()).toggle();
        } else if (v == main_function) {
            // Clicking the tab that is already current changes no page, so setStatus is not called
            // again.
            viewPager.setCurrentItem(0);
        } else if (v == hospital_doctor) {
            viewPager.setCurrentItem(1);
        } else if (v == info_activity) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onConnect(int position, Bundle bundle) {

    }
}
