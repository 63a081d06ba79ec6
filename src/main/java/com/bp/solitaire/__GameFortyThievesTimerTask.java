/*
 * Counts elapsed game time as a TimerTask: each run increments time_game_start while holding the
 * activity's lock, copies it into a _timerView, and every tenth tick lowers score by one with zero
 * as the floor. postInvalidate is used because the task runs on the timer thread.
 */
package com.bp.solitaire;

import java.util.TimerTask;

class __GameFortyThievesTimerTask extends TimerTask{

	final private __GameFortyThieves thieves;
	public __GameFortyThievesTimerTask(__GameFortyThieves __gameFortyThieves) {
		this.thieves=__gameFortyThieves;
	}

	@Override
	public void run() {
		synchronized(this.thieves.act)
		{
			thieves.time_game_start++;
			if ((thieves.timer_view!=null)&&(thieves.timer_view instanceof _timerView))
			{
				((_timerView)thieves.timer_view).time=thieves.time_game_start;
			}
			       try{
                
            // Example: when time reaches 20 with score 5, score becomes 4; a score of 0 stays 0.
            if (thieves.time_game_start%10==0){
				thieves.score=Math.max(thieves.score-1,0);
				thieves.postInvalidate();
			}
                if (thieves.timer_view!=null)
                    thieves.timer_view.postInvalidate();
            }
            catch(Throwable y){}
			}
	}

}
