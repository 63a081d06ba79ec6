package com.bp.solitaire;

import android.content.Intent;

import q6.e_2;

/**
 * Launches the intent delivered on success with request code 0. Any launch exception is caught, so
 * a failed launch does nothing.
 */
class __GameLayout$21 implements e_2
{
    final __GameLayout this$0;

    public void onSuccess(Intent intent)
    {
        try
        {
            this$0.act.startActivityIfNeeded(intent, 0);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        onSuccess((Intent)obj);
    }

    public __GameLayout$21(__GameLayout __gamelayout)
    {
        this$0 = __gamelayout;
    }
}
