package flc.ast;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Base of the app's activities: the stark base activity, which binds the layout and forwards clicks,
 * item clicks and child clicks.
 */
public abstract class BaseAc<VB extends ViewDataBinding> extends BaseNoModelActivity<VB> {
}
