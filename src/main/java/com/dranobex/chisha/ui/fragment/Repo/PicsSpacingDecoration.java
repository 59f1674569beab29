package com.dranobex.chisha.ui.fragment.Repo;

/**
 * Keeps the given space (dp) around every picture of a stream.
 */
class PicsSpacingDecoration extends FlowItemDecoration {
  PicsSpacingDecoration(PicsStreamFragment fragment, int spaceDp) {
    super(fragment, spaceDp);
  }
}
