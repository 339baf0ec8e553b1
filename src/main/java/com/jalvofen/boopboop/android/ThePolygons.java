/*
 * Draws one finished shape as two textured polygons. The given four corners are filled with the
 * white region, and a copy inset 3 units at every corner is filled with one of five coloured
 * regions picked at random. Both regions build two triangles from vertices 0 to 3, so the fifth
 * pair in each array goes unused. ThePolygon keeps the outer corners for getBounds, which copies
 * the outer sprite's position and rotation onto it.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;

public class ThePolygons {

	PolygonSprite ThePolySprite;
	PolygonSprite ThePolySprite2;
	PolygonRegion polyRegine;
	Polygon ThePolygon;
	TextureAtlas.AtlasRegion Colour;
	int WhatColour;
	float Inner_Poly_Size = 3;

	float [] vertices = new float[] 
	   {
	            0,0,
	            0,0,
	            0,0,
	            0,0,
	            0,0

	    }; 
	
	float [] vertices2 = new float[] 
	{
            0,0,
            0,0,
            0,0,
            0,0,
            0,0

	 }; 
	
	PolygonRegion polyRegine2;
	private float Width;
	private float Height;

public ThePolygons(float p1x,float p1y,float p2x,float p2y,float p3x,float p3y,float p4x,float p4y)	
{
	 // random(4) includes both ends, giving 0 to 4, so one of the five branches always sets
	 // Colour.
	 WhatColour = MathUtils.random(4); 
	    if(WhatColour == 0)Colour = Assets.instance.TheGameStuff.Red_Poly;   
	    if(WhatColour == 1)Colour = Assets.instance.TheGameStuff.Blue_Poly; 
	    if(WhatColour == 2)Colour = Assets.instance.TheGameStuff.Yellow_Poly; 
	    if(WhatColour == 3)Colour = Assets.instance.TheGameStuff.Green_Poly; 
	    if(WhatColour == 4)Colour = Assets.instance.TheGameStuff.Pink_Poly; 
	
	// The triangles 0,1,2 and 2,3,0 split the quad along the diagonal from vertex 0 to vertex 2,
	// that is from p1 to p3.
	polyRegine  = new PolygonRegion
	(
			Assets.instance.TheGameStuff.White, 
			vertices,
			new short[] 
			{ 
			 0, 1, 2,
			 2, 3, 0
			}
			);
	
	polyRegine2  = new PolygonRegion
	(
			Colour,
			vertices2,
			new short[] 
			{ 
   			 0, 1, 2,
   			 2, 3, 0
   			}
			);
	
	vertices[0] = p1x; vertices[1] = p1y;
	vertices[2] = p2x; vertices[3] = p2y;
	vertices[4] = p3x; vertices[5] = p3y;
	vertices[6] = p4x; vertices[7] = p4y;
	
	// Inset the coloured inner polygon depending on the corner order
	if(p1y > p3y && p1x < p3x)
	{
		vertices2[0] = Inner_Poly_Size + p1x;   vertices2[1] = p1y - Inner_Poly_Size;
		vertices2[2] = p2x - Inner_Poly_Size;   vertices2[3] = p2y - Inner_Poly_Size;
		vertices2[4] = p3x - Inner_Poly_Size;   vertices2[5] = Inner_Poly_Size + p3y;
		vertices2[6] = Inner_Poly_Size + p4x;   vertices2[7] = Inner_Poly_Size + p4y;
	}
	else
	if(p1y < p3y && p1x > p3x)
	{
		vertices2[0] = p1x - Inner_Poly_Size;   vertices2[1] = Inner_Poly_Size + p1y;
		vertices2[2] = Inner_Poly_Size + p2x;   vertices2[3] = Inner_Poly_Size + p2y;
		vertices2[4] = Inner_Poly_Size + p3x;   vertices2[5] = p3y - Inner_Poly_Size;
		vertices2[6] = p4x - Inner_Poly_Size;   vertices2[7] = p4y - Inner_Poly_Size;
	}
	else
	if(p1y < p3y && p1x < p3x)
	{
		vertices2[0] = Inner_Poly_Size + p1x;   vertices2[1] = Inner_Poly_Size + p1y;
		vertices2[2] = p2x - Inner_Poly_Size;   vertices2[3] = Inner_Poly_Size + p2y;
		vertices2[4] = p3x - Inner_Poly_Size;   vertices2[5] = p3y - Inner_Poly_Size;
		vertices2[6] = Inner_Poly_Size + p4x;   vertices2[7] = p4y - Inner_Poly_Size;	
	}
	else
	if(p1y > p3y && p1x > p3x)
	{
		vertices2[0] = p1x - Inner_Poly_Size;   vertices2[1] = p1y - Inner_Poly_Size;
		vertices2[2] = Inner_Poly_Size + p2x;   vertices2[3] = p2y - Inner_Poly_Size;
		vertices2[4] = Inner_Poly_Size + p3x;   vertices2[5] = Inner_Poly_Size + p3y;
		vertices2[6] = p4x - Inner_Poly_Size;   vertices2[7] = Inner_Poly_Size + p4y;
	}

	// Holds only the outer corners, in the same order as the drawn vertices.
	float [] polyline = new float[] 
	{
			 p1x,p1y,
			 p2x,p2y,
			 p3x,p3y,
			 p4x,p4y

	}; 
	
	ThePolygon = new Polygon(polyline);
	
	ThePolySprite = new PolygonSprite(polyRegine);
	ThePolySprite2 = new PolygonSprite(polyRegine2);
	
}

public void Draw(PolygonSpriteBatch polygonSpriteBatch) 
{
	
	ThePolySprite.draw(polygonSpriteBatch);
	// The inner sprite copies the outer one's position and rotation, so the coloured fill stays
	// over the white shape with a 3-unit white border.
	ThePolySprite2.setPosition(ThePolySprite.getX(),ThePolySprite.getY());
	ThePolySprite2.setRotation(ThePolySprite.getRotation());
	ThePolySprite2.draw(polygonSpriteBatch);
	
}
	
/**
 * Returns the same Polygon each call, moved and rotated to match the outer sprite.
 */
public Polygon getBounds()
{
	ThePolygon.setPosition(ThePolySprite.getX(), ThePolySprite.getY());
	ThePolygon.setRotation(ThePolySprite.getRotation());
	return ThePolygon;
}
		
}
