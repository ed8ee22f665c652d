/*
 * Maps permission results for request code 1 onto HomeFragment: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and needShowRationale returns false
 * for every code.
 */
package com.velmevan.jiongjia.ui.fragment;

import com.zhy.m.permission.PermissionProxy;

public class HomeFragment$$PermissionProxy
  implements PermissionProxy<HomeFragment>
{
  @Override
  public void grant(HomeFragment fragment, int requestCode)
  {
    if (requestCode == 1) {
      fragment.requestSdcardSuccess();
    }
  }
  
  @Override
  public void denied(HomeFragment fragment, int requestCode)
  {
    if (requestCode == 1) {
      fragment.requestSdcardFailed();
    }
  }
  
  @Override
  public boolean needShowRationale(int requestCode)
  {
    return false;
  }
  
  @Override
  public void rationale(HomeFragment fragment, int requestCode)
  {
  }
}
