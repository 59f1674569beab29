package com.dranobex.chisha.ui.activity;

import com.dranobex.chisha.adapter.DishAdapter;
import com.dranobex.model.dish.DishModel;

import java.util.List;

/**
 * 餐馆的全部菜品
 */
public class RepoDishActivity extends BaseListActivity<DishModel> {
    DishAdapter adapter;
    List<DishModel> dishes = dataList;

    @Override
    void initData() {
        setTitle(repo.getDisplay_name() + "的菜品");
        new RepoDishTask(this, this, false, refreshLayout, repo.getId()).execute();
    }
}
