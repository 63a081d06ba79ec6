package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Cancel action: only dismisses the dialog, leaving statistics untouched.
 */
class __GameLayout$5$2 implements DialogInterface.OnClickListener
{
    final __GameLayout$5 this$1;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    public __GameLayout$5$2(__GameLayout$5 listener)
    {
        this$1 = listener;
    }
}
