/*
 * Moves a head along the spots the player places, drops a trail of little dots, and turns a closed
 * path into a filled shape. SetFirstSpot starts a path, each SetSecondPoint adds a target, and
 * Draw, called every frame, steps the head toward the current target through UpDate. When the head
 * gets back to the first spot after the fourth point, the area is scored. A ThePolygons and a
 * Box2D body are then added to the shared lists, using corners set earlier through PolyInfo and
 * SetUpThePercentage. Reset, or a set Dotted_Line_Detection, ends the path.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class TheLine {
	
	boolean Dotted_Line_Detection,StopDrawing;
	/**
	 * Static, so every instance shares it. Once set, it stops new dots and hides the spots until
	 * the next SetFirstSpot.
	 */
	static boolean DeathBang;
	public double xVelocity,yVelocity;
	 
	 /**
	  * The draw loops stop at these cached sizes, not at size(). Each one must be refreshed
	  * whenever its list changes, or the loops skip items or index past the end.
	  */
	 int LittleSpotArray_Size;
	 int Poloygon_Count;
	
	private int Distance_Time;
	private int TheBlueSpotSize;
	private int ThePointsArraySize;
	 int ThePolysArraySize;
	 private int Time;
	 private int Partical_Count;
	 private int NextPointCount;
	 int ArrayOfBox2dPolygonsSize;
	
	private float Distance_To_Target;
	private double angleInDegrees,angle,SpeedOfInvader;
	float deltaX,deltaY;
	
	private int WhichPointToGoTo;

	 ParticleEffect partical_Efect_Little_Spot;
	
	 ArrayList<ThePolygons> ThePolys;
	 ArrayList<Spot> SpotArray;
	 ArrayList<Vector2> ThePoints;
	 ArrayList<PolygonBox2d> ArrayOfBox2dPolygons;
	 ArrayList<LittleSpot> LittleSpotArray;
	 Vector2 position,LineStartPosition,LineStretch;
	Polygon ThePolygon;
	boolean PolyReady,MakePoly,NeedPoly;
	float FirstX,FirstY,SecondSpotX,SecondSpotY,
	p1x,p1y,p2x,p2y,p3x,p3y,p4x,p4y,
	p1perinx,p1periny,p2perinx,p2periny,p3perinx,p3periny,p4perinx,p4periny;
	Body LineSensor;
	 Vector2 []  Boxvertices;
	 
	 public TheLine(Vector2 newPosition,ArrayList<ThePolygons> NewThePolys,Body NewLine_1,ArrayList<PolygonBox2d> NewArrayOfBox2dPolygons,ParticleEffect newpartical_Efect_Little_Spot)
	{
		 deltaX = 0;
		 deltaY = 0;
		 SpeedOfInvader = 8;
		 Distance_To_Target = 500;
	     DeathBang = false;
		 PolyReady = true;
		 partical_Efect_Little_Spot = newpartical_Efect_Little_Spot;
		 ArrayOfBox2dPolygons = NewArrayOfBox2dPolygons;
		 
		 position = newPosition;
		 // Parks the head at x 4000 until SetFirstSpot places it; the caller's vector changes too,
		 // since position is that same object.
		 position.x = 4000;
		 
		 ThePolys = NewThePolys;
		 LineSensor = NewLine_1;
		 
		 Boxvertices = new Vector2[4];
		 
		 LittleSpotArray  = new ArrayList<LittleSpot>();
		 ThePoints  = new ArrayList<Vector2>();
		 SpotArray  = new ArrayList<Spot>();
		// A 1 by 1 square that getBounds moves to the head to serve as a small collision probe.
		ThePolygon = new Polygon(new float[] { 0, 0, 0, 1,1, 1, 1, 0 });
		partical_Efect_Little_Spot.setPosition(3000,3000);
	}
	 
	 public void Draw(SpriteBatch TheBatchToDrawIn,World TheWorld, float delta)
	 {
		if(!StopDrawing)
		{
			 // Partical_Count limits start() to one call per path; MakeNewPoly sets it back to 0.
			 if(Partical_Count == 0){partical_Efect_Little_Spot.start();Partical_Count = 1;}
			 if(Start.Spoty == 2)partical_Efect_Little_Spot.setPosition(position.x + 20, position.y + 20);
			 
			 // NextPointCount counts this path's points, so the head moves once SetSecondPoint sets one.
			 if(NextPointCount > 0)UpDate(TheWorld);
			 
					DrawTheLittleDots(TheBatchToDrawIn,delta);
					// Time reaches this check as 0, 1, 2, 3, then 1, 2, 3 again, so a dot drops
					// every third frame. No dot drops within 10 units of the current target or
					// after DeathBang.
					if(Time == 2 && Distance_To_Target > 10 && !DeathBang)MakeNewLittleDots();
					
				    		 if(Time > 2)Time = 0;
				    		 Time++;
				    
				if(!DeathBang)DrawTheSpots(TheBatchToDrawIn);
		}
	 }

	private void DrawTheSpots(SpriteBatch TheBatchToDrawIn) 
	{
				for(int i = 0;i < TheBlueSpotSize;i++)
				{
					SpotArray.get(i).Draw(TheBatchToDrawIn);
				}
	}

	

	private void UpDate(World TheWorld)
	{
		if(!Dotted_Line_Detection)
		{
		   // The delta points from the target to the head, so subtracting the velocity below moves
		   // the head toward the target.
		   deltaX = position.x - ThePoints.get(WhichPointToGoTo).x;
		   deltaY = position.y - ThePoints.get(WhichPointToGoTo).y;
		   // Going from atan2 to degrees and straight back to radians keeps the same angle. The
		   // speed of 8 is split along it: a head at (100,0) aiming at (0,0) gets velocity (8,0)
		   // and moves to (92,0).
		   angleInDegrees = MathUtils.atan2(deltaY, deltaX) * 180 / MathUtils.PI;
           
           angle = Math.toRadians(angleInDegrees);
           
           xVelocity = (SpeedOfInvader * Math.cos(angle));
           yVelocity = (SpeedOfInvader * Math.sin(angle));
           
           position.x-=xVelocity;
           position.y-=yVelocity;
           
           Distance_To_Target =  position.dst(ThePoints.get(WhichPointToGoTo).x, ThePoints.get(WhichPointToGoTo).y);
          
            // The target index advances only within 4 units and only while a later point exists,
            // so the head waits at the last point.
            if(Distance_To_Target <= 4 && (ThePointsArraySize-1) > WhichPointToGoTo){WhichPointToGoTo++;}
           // Index 4 is the first spot, which SetSecondPoint appends after the fourth point, so
           // here the head is closing the path.
           if(WhichPointToGoTo == 4)
           {
        	   // The head must have spent more than 10 frames heading back. Poloygon_Count lets a
        	   // path make only one shape, and when Start.Can_Make_Poly is false nothing is made
        	   // and nothing is tried again for this path.
        	   if(Distance_Time > 10 && Distance_To_Target <= 4 && WhichPointToGoTo == 4)
        	   {
	        	   Start.Spoty = 0;
	        	   
	        	   if(Poloygon_Count == 0)
	        	   {
	        		   if(Start.Can_Make_Poly)
	        		   {
	        			   DeathBang = true;
	        			  MakeNewPoly(TheWorld);
	        		   }
	        		   Poloygon_Count = 1;
	        	   }
        	   }
               Distance_Time++;
           }
		}
		if(Dotted_Line_Detection)
		{
			// When the flag is set, the wall sound plays and the whole path is cleared.
			Start.Hit_Wall.play();
      	    Reset();
		}
	}
	
	
	
	/**
	 * Parks the head at x 3400 and the particle at (2400,0), and sets StopDrawing so Draw does
	 * nothing until SetFirstSpot.
	 */
	public void Reset() 
	{
		partical_Efect_Little_Spot.reset();
		partical_Efect_Little_Spot.setPosition(2400,0);
		StopDrawing = true;
    	Poloygon_Count = 0;
    	Distance_Time = 0;
    	// removeAll with the list itself empties it; the cached sizes are refreshed below.
    	SpotArray.removeAll(SpotArray);
    	LittleSpotArray.removeAll(LittleSpotArray);
    	ThePoints.removeAll(ThePoints);
    	WhichPointToGoTo = 0;
    	position.x = 3400;
    	Start.Spoty = 0;
    	
    	TheBlueSpotSize = SpotArray.size();
    	ThePointsArraySize = ThePoints.size();
    	LittleSpotArray_Size = LittleSpotArray.size();
    	ThePolysArraySize = ThePolys.size();
		
	}
	
	/**
	 * The first spot is kept only in FirstX/FirstY and as the head's start, not in ThePoints;
	 * SetSecondPoint appends it after the fourth point.
	 */
	public void SetFirstSpot(float x,float y)
	{
		DeathBang = false;
		Dotted_Line_Detection = false;
		Poloygon_Count = 0;
		Distance_Time = 0;
		NextPointCount = 0;
		SpotArray.removeAll(SpotArray);
		LittleSpotArray.removeAll(LittleSpotArray);
		ThePoints.removeAll(ThePoints);
		ThePolysArraySize = ThePolys.size();
		TheBlueSpotSize = SpotArray.size();
		ThePointsArraySize = ThePoints.size();
		LittleSpotArray_Size = LittleSpotArray.size();
		WhichPointToGoTo = 0;
		StopDrawing = false;
		position.x = x;
		position.y = y;
		FirstX = x;			
		FirstY = y;
	}	
	
	public void SetSecondPoint(float x,float y)
	{
		ThePolysArraySize = ThePolys.size();
		LittleSpotArray_Size = LittleSpotArray.size();
		SpotArray.add(new Spot(new Vector2(x,y)));
		TheBlueSpotSize = SpotArray.size();
		ThePoints.add(new Vector2(x, y));
		// On the fourth point the first spot is appended as a fifth, so ThePoints holds indices 0
		// to 4 and UpDate treats index 4 as closing the path.
		if(ThePoints.size() > 3)ThePoints.add(new Vector2(FirstX, FirstY));
		ThePointsArraySize = ThePoints.size();
		NextPointCount++;
		
	}
	
	
	private void DrawTheLittleDots(SpriteBatch TheBatchToDrawIn,float delta)
	{
		if(!StopDrawing)
		{
			 for(int i = 0;i < LittleSpotArray_Size;i++)
			 {
			   LittleSpotArray.get(i).Draw(TheBatchToDrawIn,delta);
			 }
		}
	}	
	
	/**
	 * Stores the drawn corners and the Box2D vertices that MakeNewPoly uses. It must be called
	 * before the head closes the path, or the previous shape's values are reused.
	 */
	public void PolyInfo
	(
	float newp1x,float newp1y,
	float newp2x,float newp2y,
	float newp3x,float newp3y,
	float newp4x,float newp4y,
	 Vector2 []  newBoxvertices
	)
	{
		Boxvertices = newBoxvertices;
		p1x = newp1x;  p1y = newp1y;
		p2x = newp2x;  p2y = newp2y;
		p3x = newp3x;  p3y = newp3y;
		p4x = newp4x;  p4y = newp4y;
	}
	
	/**
	 * Plays the pop, parks the head and particle, and scores the area. It then adds the drawn
	 * shape and its physics body to the lists shared with the caller.
	 */
	private void MakeNewPoly(World TheWorld)
	{
		Start.Pop.play();
		 position.x = 2400;
		 partical_Efect_Little_Spot.reset();
		 partical_Efect_Little_Spot.setPosition(2400,0);
		 Partical_Count = 0;
		
		 WorkOutThePolyArea();
		 
		 // The assignments inside the argument list rewrite p2 as (p3x, p1y) and p4 as (p1x, p3y).
		 // The shape is therefore the axis-aligned rectangle with opposite corners p1 and p3,
		 // whatever PolyInfo passed for p2 and p4.
		 ThePolys.add(new ThePolygons(
        		 		               p1x,p1y,
                                        p2x = p3x,p2y = p1y,
                                        p3x ,p3y,
                                        p4x = p1x,p4y = p3y
          
		              )
        		);
		
		ThePolysArraySize = ThePolys.size();
		ArrayOfBox2dPolygons.add(new PolygonBox2d(Boxvertices,TheWorld));
		ArrayOfBox2dPolygonsSize = ArrayOfBox2dPolygons.size();	
	}
	
	
	/**
	 * Stores a second set of corners, used only by WorkOutThePolyArea for scoring and progress.
	 */
	public void SetUpThePercentage
	(
	float newp1perinx,float newp1periny,
	float newp2perinx,float newp2periny,
	float newp3perinx,float newp3periny,
	float newp4perinx,float newp4periny	
	)
	{
		p1perinx   = newp1perinx;   p1periny = newp1periny;
		p2perinx   = newp2perinx;   p2periny = newp2periny;
		p3perinx   = newp3perinx;   p3periny = newp3periny;
		p4perinx   = newp4perinx;   p4periny = newp4periny;
	}
	
	private void WorkOutThePolyArea() 
	{
		   float Ax = p1perinx;   float Ay = p1periny;
		   float Bx = p2perinx;   float By = p2periny;
		   float Cx = p3perinx;   float Cy = p3periny;
		   float Dx = p4perinx;   float Dy = p4periny;
		
		// Shoelace formula for the area of the quadrilateral
		float SumFirst1 = Ax * By;
		float SumFirst2 = Bx * Cy;
		float SumFirst3 = Cx * Dy;
		float SumFirst4 = Dx * Ay;
		float Total1     = SumFirst1 + SumFirst2 + SumFirst3 + SumFirst4;
		
		float SumSecond1 = Ay * Bx;
		float SumSecond2 = By * Cx;
		float SumSecond3 = Cy * Dx;
		float SumSecond4 = Dy * Ax;
		float Total2     = SumSecond1 + SumSecond2 + SumSecond3 + SumSecond4;
		
		float Area       = Math.abs( (Total1 - Total2) / 2 );
		Start.AllPolyTotal+=Area;

		if(Start.AllPolyTotal > Start.Wining_Area)Start.YouWin = true;
		
		// Divides the running total by 280000, times 100, and floors it: a total of 70000 gives
		// 25.
		Start.ThePercent = MathUtils.floor(((Start. AllPolyTotal/280000f) * 100));
		Area /=100;
		// An area of 20000 becomes 200; (200+5)/10 is 20.5, which rounds to 21, giving 210 points.
		Start.Score += (int) (Math.round((5+Area)/10.0) * 10.0);
	}

	private void MakeNewLittleDots() 
	{
		 LittleSpotArray.add(new LittleSpot(new Vector2(position.x,position.y)));
		 LittleSpotArray_Size = LittleSpotArray.size();
	}
	
	/**
	 * Returns the same shared Polygon each call, moved to the head position plus 20,20.
	 */
	public Polygon getBounds()
	{
		ThePolygon.setPosition(position.x + 20, position.y + 20);
		return ThePolygon;
	}
	
}
