/*
 * A button that disables itself and shows a seconds countdown after startTimer. The start time is
 * stored under keyCountDown, so a button attached later resumes any countdown still running.
 * Timers are built on attach, so keyCountDown must be set before then. startTimer and stopTimer
 * work only after attachment.
 */
package com.ac.libs.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.ac.libs.preference.ACPref;

public class ACBtnWithTimer extends Button 
{
	public static final String keyCountDownForReg = "keyCountDownForReg";
	public static final String keyCountDownForPwd = "keyCountDownForPwd";
	/**
	 * Preference key holding the start time; set it before attach so ini reads the right
	 * countdown.
	 */
	public String keyCountDown = "keyCountDown";
	
	public String textNormal = null;
	public long period = 60000L;	
	public long interval = 1000L;
	public String textCountdown = "秒";
	
    public CountDownTimer timer = null;
    public CountDownTimer timerExists = null;
    public ACBtnWithTimer btnWithTimer = this;

	public ACBtnWithTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示时才初始化,以便读取调用方在构造后设定的keyCountDown
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null) {
			ini();
		}
	}

	private void ini()
	{
		textNormal = getText().toString();
		
		// The extra 500 ms makes the first tick read 60: 60500 / 1000 = 60 with integer division.
		timer = 
				new CountDownTimer(period+500, interval)  
		        {
		            @Override
		            public void onTick(long millisUntilFinished) {  
		            	btnWithTimer.setEnabled(false);
		            	btnWithTimer.setText("" + millisUntilFinished / 1000 + textCountdown);
		            }  
	    		      
		            @Override  
		            public void onFinish() {
		            	btnWithTimer.setEnabled(true);
		            	btnWithTimer.setText(textNormal);
		            }  
		        };  
     
        // Milliseconds since the stored start; only 0 < elapsed < period resumes, e.g. 20000 ms
        // elapsed resumes a 40000 ms countdown starting at 40 seconds.
        long periodExists = System.currentTimeMillis()
                - ACPref.getInstance().getLong(keyCountDown);
        if (periodExists > 0 && periodExists < period)
        {
            // 倒數計時中
            timerExists = new CountDownTimer((period - periodExists), interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                	btnWithTimer.setEnabled(false);
                	btnWithTimer.setText("" + millisUntilFinished / 1000 + textCountdown);
                }
    
                @Override
                public void onFinish() {
                	btnWithTimer.setEnabled(true);
                	btnWithTimer.setText(textNormal);
                }
            };
            timerExists.start();
        }	
	}
	
	/**
	 * timer is created in ini, so this needs the view to be attached; the saved start time lets a
	 * recreated button resume.
	 */
	public void startTimer()
	{
		timer.start();
        ACPref.getInstance().put(keyCountDown, System.currentTimeMillis());
	}
	
	public void stopTimer()
	{
		if (timerExists != null) {
			timerExists.cancel();
		}
		timer.cancel();
		// onFinish is called directly to re-enable the button and restore its text at once;
		// storing now minus two periods makes the next ini see elapsed ≥ period and not resume.
		timer.onFinish();
        ACPref.getInstance().put(keyCountDown, System.currentTimeMillis() - (period * 2));
	}
}
