/*
 * Shows the end-of-level score as a timeline counted in Draw calls. After 20 calls the score
 * appears with one bonus sound, and after 35 a positive time bonus appears with a quieter one.
 * After 55 calls, Update adds the bonus into Start.Score in steps of 10. SetScoreAndBonus must run
 * first so that Total holds the score to count up to, and FinishedBonusScoreCounting reports when
 * Start.Score reaches it.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class NextLevelScore {

	int Bonus;
	private int Sound_Time;
	private int Sound_Time2;
	private int Time;
	boolean Bonus_Above_Zero;
	Vector2 position;
	BitmapFont Text;
	private int Time_Count;
	private int Total;
	private int First_Time;
	
	public NextLevelScore(BitmapFont NewText,Vector2 Newposition)
	{	
		position = Newposition;
		Text = NewText;
	}
	
	/**
	 * Time_Count counts calls, so each stage starts after a number of frames; the font is left
	 * green for whoever draws next.
	 */
	public void Draw(SpriteBatch TheBatchToDrawIn, int Movebackground)
	{
		Text.setColor(Color.WHITE);
		
		if(Time_Count > 20)Text.draw(TheBatchToDrawIn, "     Score "   + Start.Score,                  position.x+10,position.y);
        if(Time_Count > 20)if(Sound_Time2 == 0){Start.Bonus_Sound.play();Sound_Time2 = 1;}
        if(Time_Count > 35 && Bonus_Above_Zero)Text.draw(TheBatchToDrawIn, "            Time Bonus "    + Bonus,position.x-68 + Movebackground,position.y+60);
        if(Time_Count > 35 && Bonus_Above_Zero)if(Sound_Time == 0){Start.Bonus_Sound.play(0.2f);Sound_Time = 1;}
        
        if(Time_Count > 55 && Bonus_Above_Zero)	 Update();   
		
		Time_Count++;
		Text.setColor(Color.GREEN);
	}

	/**
	 * Time goes 0, 1, 2, 3, and the add at 3 resets it to 0 before the increment, so the adds land
	 * on calls 4, 7, 10 and so on.
	 */
	private void Update() {
		
		if(Time > 2 && Start.Score != Total) 
		{
			Start.Score+=10;
			Time = 0;
			Start.Bonus_Sound.play(0.1f);
		}
		
		Time++;
		
	}

	/**
	 * With a zero bonus, Total already equals the score, so this is true at once.
	 */
	public boolean FinishedBonusScoreCounting() {
		
		boolean Answer = false;
		
		if(Start.Score == Total)Answer = true;
		
		return Answer;
	}

	public void SetScoreAndBonus(float Bonus_In) {
		
		Bonus_Above_Zero = false;
		Time_Count = 0;
		Sound_Time = 0;
		Sound_Time2 = 0;
		
		// Dividing 10*Bonus_In by 10 leaves Bonus_In, so this is ceil(Bonus_In)*10: 4.2 gives 50.
		// A multiple of 10 lets the 10-point steps land exactly on Total.
		Bonus =   MathUtils.ceil((10*Bonus_In)/10)*10;
		
		Total = Start.Score + Bonus;
		Time = 0;
		
		if(Bonus > 0)Bonus_Above_Zero = true;
	}

	/**
	 * Clears the timeline and sound flags but keeps Bonus and Total.
	 */
	public void Reset() {
		
		Bonus_Above_Zero = false;
		Time_Count = 0;
		Sound_Time = 0;
		Sound_Time2 = 0;
		Time = 0;
		
	}
	
}
