/*
 * Runs a maze-tracing game on a SurfaceView. The touch listener maps a point 40 pixels left of the
 * finger and odstepOdPalca above it into the current level bitmap, and stores that pixel's color
 * in coDotyka. onDraw then acts on that color: pure red advances the level, and pure black sends
 * the player back to the menu and may show an interstitial. On levels above 1, a vertical jump of
 * more than 50 pixels between touch events also resets to the menu. Each onDraw call recomputes
 * the scaled level size and the start points that the touch listener reads. surfaceCreated starts
 * a new TutorialThread, and surfaceDestroyed clears its running flag.
 */
package torromex.ScaryMazedGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.mobile.bizo.moreapps.MoreAppsActivity;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

class Panel extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Color last sampled from the level bitmap under the pointer. 0 means there is nothing to act
	 * on, and onDraw clears it after handling red or black.
	 */
	public int coDotyka=0;
	/**
	 * Loss count that picks every second loss for an AppLovin interstitial; it wraps to 0 at 100.
	 */
	public int cc=0;
	public TutorialThread _thread;
	public Bitmap p1,start,p2,stwor,p3,tloMenu,infoMenu;
	public MediaPlayer sound;
	/**
	 * x and y hold the finger position the pointer is drawn from. image_width and image_height are
	 * the level bitmap's native size, set in onDraw.
	 */
	public int x=0,y=0, image_width=0,image_height=0;
	public Context c;
	public Point line_top,line_center,line_bottom;
	public float acc_x=0 ,acc_y=0;
	public int pos=0, pos_arrow=0,x_koc=0, y_koc=0;
	public boolean surfaceCreatedFirst=false;
	public int screen_width=0,screen_height=0;
	/**
	 * Size at which a level bitmap is drawn: the height fills the view minus the finger offset,
	 * and the width follows the bitmap's aspect ratio.
	 */
	public int new_height=0,new_width=0;
	public int lewa=0,pos_x=0;
	public int stan=0;
	float sen=100;
	public int punkty=0;
	public int sutki_sta=1;
	public float pos_delta=0;	
	public TimerTask clockTask,clockTask1;
    public Timer timer;
    public int czy_tabletka1=-1;
    public Vibrator vibra=null;
    public int time=0;
    public boolean losowanie=false;
    public int klatka=1;
   public int animacja=0;
   public int wylMiejsce=0,wylCzynnosc=0;
    public Random r=new Random();
    /**
     * Last accepted touch point, used by the 50 pixel jump rule. A Y of 0 means unset, and onDraw
     * then fills in level 1's start.
     */
    int stareDotkniecieX=0,stareDotkniecieY=0;
    /**
     * Game state: 0 is the menu, 1 to 3 are maze levels, and 4 is the creature screen reached from
     * level 3.
     */
    public int poziom=0;
    public InterstitialAd interstitialAdFb1;
    /**
     * Vertical gap between the finger and the sampled point; onDraw sets it to one sixth of the
     * view height.
     */
    public int odstepOdPalca=40;
    /**
     * Set to 1 once the Facebook interstitial has been shown. From then on, losses use AppLovin
     * instead.
     */
    public int zaladowanaAd1=0;
    public boolean wyslano=false;
    public int nacisnal=0;
    
    String[] czynnosci;
	String[] miejsca;
	public Bitmap usta;
	public Bitmap ona;
	public Bitmap koc;
	public Bitmap tabletkaNaSen,tabletkaNaPobudzenie;
	/**
	 * Start positions per level in touch coordinates, filled for indices 0 to 3 by onDraw. The
	 * touch listener snaps the pointer back to them on release.
	 */
	int[] x0;
	int[] y0;
	public Panel(Context c) {
		super(c);
		getHolder().addCallback(this);
		// surfaceCreated replaces this with a fresh thread; the constructor never starts this one.
		_thread = new TutorialThread(getHolder(), this);
		setOnTouchListener(touchListener);
		this.c=c;
		clockTask = new TimerTask()
        {
            @Override
            public void run()
            {
                TimerMethod();
            }
        };
        clockTask1 = new TimerTask()
        {
            @Override
            public void run()
            {
                TimerMethod1();
            }
        };
        timer = new Timer();
        
		p1 = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
		
		start = BitmapFactory.decodeResource(getResources(), R.drawable.start);
		p2 = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
		p3 = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
		stwor = BitmapFactory.decodeResource(getResources(), R.drawable.stwor);
		tloMenu = BitmapFactory.decodeResource(getResources(), R.drawable.tlo);
		infoMenu = BitmapFactory.decodeResource(getResources(), R.drawable.info);
        // Scream played when the creature appears; the hosting activity releases it in onDestroy.
        sound =MediaPlayer.create(c, R.raw.krzyk);
    
        x0=new int[20];
        y0=new int[20];
        
	}

	
	   /**
	    * Returns to the menu and zeroes the last touch point, so onDraw resets it to level 1's
	    * start on the next draw.
	    */
	   public void przegral()
	   {
	    	poziom=0;
	       
	    	coDotyka=0;
	    	stareDotkniecieX=0;
	    	stareDotkniecieY=0;
	   }
	   
	/**
	 * Timer callback that advances the frame counter only when nacisnal is at least 2.
	 */
	private void TimerMethod()
    {
		if (nacisnal>=2)
			klatka++;
    }
	private void TimerMethod1()
    {
		if (nacisnal>=2)
			animacja++;
    }
	private OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event){
			// Locks the event so that wait(30) can be called on it, pausing this handler up to 30
			// ms before the position is stored. An interruption ends the handler with true.
			synchronized (event) {
				try {
					int dotykX = (int)event.getX();
					int dotykY = (int) event.getY();	
					event.wait(30);
					x = dotykX;
					y = dotykY;
				
					if (event.getAction() == MotionEvent.ACTION_DOWN)
					{  
						if ((dotykX>=screen_width) && (dotykX<=screen_width+35) && (dotykY>=screen_height) && (dotykY<=screen_height) )
						{
						
						}

				     	// start button on the menu screen
				     	if ((poziom==0) && (dotykX>=(int)(new_width*0.1)) && (dotykX<=(int)(new_width*0.6)) && (dotykY>=(int)(new_height*0.68)) && (dotykY<=(int)(new_height*0.9)) )
						{
					     	// Advancing here lets this same ACTION_DOWN fall through to the level
					     	// 1 sample below.
					     	poziom++;
						}
					     	
	
					    // Before the first onDraw, new_width and new_height are 0, so the division
					    // throws and the catch leaves coDotyka unchanged. A point outside the
					    // bitmap makes getPixel throw and is ignored the same way.
					    try
					    	  {
					    	  
					    		  
					    	  if (poziom==1)
					    	  {	  
					    		
					    		  	
					    		// Example: a 1200 px tall view gives odstepOdPalca 200 and
					    		// new_height 1000. With a 360x600 bitmap new_width is 600, so a
					    		// touch at (340, 700) samples pixel (300*360/600, 500*600/1000) =
					    		// (180, 300).
					    		coDotyka= p1.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
							}
					    	  else
					    		  if (poziom==2)
					    		  {	  
					    		  
							    	coDotyka= p2.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
								  }
					    	  	else
					    		  if (poziom==3)
							    	  coDotyka= p3.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
					    	  	
					    	  } catch (Exception e) {
					          }

					}
					else
					     if (event.getAction() == MotionEvent.ACTION_MOVE)
				     	 {

					    	    // From level 2 on, a vertical jump of more than 50 pixels from the
					    	    // last accepted point is a loss; horizontal jumps are not checked.
					    	    if ((Math.abs(stareDotkniecieY-y)>50) && (poziom>1)) 
					            	 { 
					    	    	 	przegral();
					    	    	 	
					            	 }
					            else
					            {
					            	// Only accepted moves become the new reference, so steady
					            	// dragging keeps it current.
					            	stareDotkniecieX=x;
					            	stareDotkniecieY=y;
					            	
					            }
					     	 try
					    	  {	 
					    	  if (poziom==1)
					    	  {	  
					    		  	
					    		coDotyka= p1.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
							}
					    	  else
					    		  if (poziom==2)
					    		  {	  
					    		  
							    	coDotyka= p2.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
								  }
					    	  	else
					    		  if (poziom==3)
							    	  coDotyka= p3.getPixel((dotykX-40)*image_width/new_width, (dotykY-odstepOdPalca)*image_height/new_height);
					    	  	
					    	  } catch (Exception e) {
					          }
				     	}
					    
				     	else if(event.getAction() == MotionEvent.ACTION_UP)
				     	 {

			     			 	// The 35 pixel square with its corner at screen_width,
			     			 	// screen_height opens the more-apps screen on release. That corner
			     			 	// sits 40 px from the right edge and one sixth of the height from
			     			 	// the bottom.
			     			 	if ((dotykX>=screen_width) && (dotykX<=screen_width+35) && (dotykY>=screen_height) && (dotykY<=screen_height+35) )
			     				{   
			     				
			     				 	 Intent  i = new Intent(Panel.this.getContext(),MoreAppsActivity.class);
			     		        
			     					 Panel.this.getContext().startActivity(i);
			     				
			     				}
			     			 	else
			     			 	{
						
					    	    if ((Math.abs(stareDotkniecieY-y)>50) && (poziom>1)) 
					            	 { 
					    	    	 	przegral();
					    	    	 	
					            	 }
					            else
					            {
					            	// On release, the reference and the pointer jump back to this
					            	// level's start. If the next touch begins far from it, its
					            	// first move breaks the 50 pixel rule.
					            	stareDotkniecieX=x0[poziom];
					            	stareDotkniecieY=y0[poziom];
					            	
					            }
					          
							x = x0[poziom];
						     y = y0[poziom];
			     			 	}
				     	}
				     
				} catch (InterruptedException e) {
					return true;
				}
				return true;
			
			}
		 
		}

	};

	@Override
	
	public void onDraw(Canvas canvas) {
		
		// Color.RED and Color.BLACK are opaque, so only exact opaque pixels trigger these
		// branches. On level 3, red does nothing.
		if (coDotyka==Color.RED)
		{
			if (poziom<3)
			{
				poziom++;
				coDotyka=0;
			}
   	
		}
		else 
			if (coDotyka==Color.BLACK)
			{
				poziom=0;
		    	coDotyka=0;
					// After the first Facebook interstitial, AppLovin shows on odd counts. The
					// reset at 100, an even value, keeps the alternation going: 99 shows, 100
					// resets, 1 shows.
					cc++;
					if (zaladowanaAd1==1)
					{
					    	if (cc%2==1)
					    	AppLovinInterstitialAd.show((Activity) c);
					    	if (cc==100)
					    		cc=0;
					} else
					if (interstitialAdFb1.isAdLoaded()){
		                interstitialAdFb1.show();
				    	zaladowanaAd1=1;
					}

			}
		
		screen_width=this.getWidth();
		screen_height=this.getHeight();
		// The finger sits 40 px right of and odstepOdPalca below the traced point, so the usable
		// area shrinks by those amounts to keep the whole level reachable.
		odstepOdPalca=(screen_height)/6;
		screen_width=screen_width-(40);
		screen_height=screen_height-odstepOdPalca;
	
		canvas.drawColor(Color.BLACK); 
		
		image_width=p1.getWidth();
		image_height=p1.getHeight();
		float ratio=(float)image_width/(float)image_height;
		 new_height=screen_height;
		 new_width=(int)(ratio*screen_height);
		 
		 // start positions of the finger for each level
		 x0[0]=(int)(new_width*0.33F)+40; y0[0]=(int)(new_height*0.84F)+odstepOdPalca;
		 x0[1]=(int)(new_width*0.33F)+40; y0[1]=(int)(new_height*0.84F)+odstepOdPalca;
		 
		 // Sets the first reference point for the jump rule once, and again after przegral zeroes
		 // it.
		 if (stareDotkniecieY==0) {	 stareDotkniecieY=y0[1]; stareDotkniecieX=x0[1]; }
		 x0[2]=(int)(new_width*0.91F)+40; y0[2]=(int)(new_height*0.11F)+odstepOdPalca;
		 x0[3]=(int)(new_width*0.11F)+40; y0[3]=(int)(new_height*0.88F)+odstepOdPalca;
		
				Paint bialy = new Paint();
				bialy.setColor(Color.BLACK);
				 // These local paints shadow the bitmap fields p1 to p3, which is why the level
				 // bitmaps below are drawn through this.
				 Paint p1 = new Paint();
				    p1.setColor(Color.WHITE);
				    Paint p2 = new Paint();
				    p2.setColor(Color.BLUE);
				    Paint p3 = new Paint();
				    p3.setColor(Color.YELLOW);
				    p3.setAlpha(50);
				    Paint p4 = new Paint();
				    p4.setColor(Color.GREEN);
				    p4.setAlpha(50);
				    Paint p5 = new Paint();
				    p5.setColor(Color.RED);
				    p5.setAlpha(50);
				    
				    p2.setTextSize(21);
				    p1.setTextSize(19);
				    p1.setFakeBoldText(true);
				 

					if ((poziom==0))
					{
					   canvas.drawBitmap(tloMenu, null,new RectF(10,  0,getWidth(),  getHeight()), null);
					  canvas.drawBitmap(infoMenu, null,new RectF(0,  0,getWidth(), (int)(getWidth()*(0.57))), null);
					   canvas.drawBitmap(start, null,new RectF( (int)(getWidth()*(0.04)),  (int)(getWidth()*(0.89)),  (int)(getWidth()*(0.6)),  (int)(getWidth()*(0.89))+(int)(getWidth()*(0.2))), null);
					  
					} 
					else
					 if (poziom==1)
					     canvas.drawBitmap(this.p1, null,new RectF(0,  0,  new_width, new_height), null);
					    else
						 if (poziom==2)
						     canvas.drawBitmap(this.p2, null,new RectF(0,  0,  new_width, new_height), null);
						 else
						 if (poziom==3)
						     canvas.drawBitmap(this.p3, null,new RectF(0,  0, new_width, new_height), null);
					 
					if (poziom>0)
					{
									// The yellow circle and blue square mark the traced point; the
									// green circle marks the finger itself.
									canvas.drawCircle(x-40, y-odstepOdPalca, 15, p3);		//wskaznik
									canvas.drawRect(x-40-5, y-odstepOdPalca-5, x-40+5,  y-odstepOdPalca+5, p2);
									canvas.drawCircle(x, y, 20, p4);
					}
					 // On level 3, moving the finger above 32% of the level height (plus the
					 // offset) switches to state 4. State 4 stays on the creature screen and
					 // restarts the scream whenever a draw finds it stopped.
					 if (((poziom==3) && ((y<(int)(new_height*0.32+(odstepOdPalca)))) || (poziom==4)))
						 {
							 poziom=4;
							 canvas.drawBitmap(stwor, null,new RectF(0,  0, screen_width+40 , screen_height + odstepOdPalca), null);
							 if (!sound.isPlaying()) {  sound.start();}

						}

		}

private void loadInterstitialAdAgain() {
    // The hosting activity assigns the Facebook interstitial only above FROYO, hence the null
    // check.
    if (interstitialAdFb1 != null) {
        interstitialAdFb1.loadAd();
    }
}



public void surfaceChanged(SurfaceHolder holder, int format, int width,
		int height) {
	 
	if(! surfaceCreatedFirst){
			
	}
}





public void surfaceCreated(SurfaceHolder holder) {
	try {
		surfaceCreatedFirst = true;
	
		// A Java Thread cannot be started twice, so each new surface gets a new drawing thread.
		// Any exception from starting it is swallowed.
		_thread = new TutorialThread(holder, this);
		_thread.setRunning(true);
		_thread.start(); // Surface zostal stworzony --> running jest true
	} catch(Exception e) {
		}	
}






public void surfaceDestroyed(SurfaceHolder arg0) {
	// Only clears the running flag for the drawing thread to see.
	_thread.setRunning(false); // Zatrzymujemy wątek
}

}
