package com.bp.solitaire;

/**
 * Deferred action that opens the card setup menu when exec is called.
 */
class __GameLayout$23 implements GameActivity.ExecCode
{
    final __GameLayout this$0;

    @Override
    public void exec()
    {
        __GameLayout.showCardSetupMenu(this$0);
    }

    public __GameLayout$23(__GameLayout __gamelayout)
    {
        this$0 = __gamelayout;
    }
}
