/*
 * Shows discovery entries as rows, each with the entry's name over its URL and no badge; a tap
 * builds a QuickWebEntity for the entry and opens it in WebViewActivity. Entries may arrive before
 * the view exists and are kept until initView shows them.
 */
package com.dornetra.im.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dornetra.im.databinding.FragmentHomeListBinding;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.quickweb.DiscoveryEntity;
import com.dornetra.base.quickweb.QuickWebEntity;
import com.dornetra.base.view.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.R;

/** The discovery tab: the server's discovery entries; a tap opens the page. */
public class DiscoveryFragment extends BaseFragment<FragmentHomeListBinding> {
    private final HomeRowAdapter adapter = new HomeRowAdapter();
    private final List<DiscoveryEntity> entries = new ArrayList<>();

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(R.string.home_tab_discovery);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        show();
    }

    public void setDiscoveryList(List<DiscoveryEntity> list) {
        // Copies into its own list, so later changes to the caller's list do not show.
        entries.clear();
        entries.addAll(list);
        show();
    }

    private void show() {
        // Without a view the entries wait; initView calls show again.
        if (binding == null) {
            return;
        }
        List<HomeRowAdapter.Row> rows = new ArrayList<>();
        for (DiscoveryEntity e : entries) {
            rows.add(new HomeRowAdapter.Row(e.getDiscoverName(), e.getDiscoverUrl(), 0, () -> {
                QuickWebEntity page = new QuickWebEntity();
                // The id gets a prefix: a discover uuid "42" gives "discovery_42".
                page.setQaUuid("discovery_" + e.getDiscoverUuid());
                page.setQaName(e.getDiscoverName());
                page.setQaAppPic(e.getDiscoverIcon());
                page.setQaAppUrl(e.getDiscoverUrl());
                // requireActivity runs at tap time, while the fragment's view is on screen.
                WebViewActivity.start(requireActivity(), page);
            }));
        }
        adapter.setList(rows);
    }
}
