/*
 * ExecCode that opens the card setup menu of the held layout when run, so opening the menu can be
 * deferred.
 */
package com.bp.solitaire;

class GameLayoutCardSetupExec implements GameActivity.ExecCode
{
    final __GameLayout outer;

    @Override
    public void exec()
    {
        __GameLayout.showCardSetupMenu(outer);
    }

    public GameLayoutCardSetupExec(__GameLayout __gamelayout)
    {
        outer = __gamelayout;
    }
}
