package com.dranobex.chisha.ui.fragment.main;

import com.dranobex.chisha.ui.base.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class RecommendFragment extends BaseFragment
{

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public RecommendFragment()
	{
		// Required empty public constructor
	}
}
