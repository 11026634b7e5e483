package mapper.GUIComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

import mapper.DataStrukture.MovementField;
import mapper.DataStrukture.Node;
import mapper.DataStrukture.PathLine;
import mapper.DataStrukture.Position;
import mapper.DataStrukture.PositionArray;
import mapper.DataStrukture.ValueNew;
import mapper.DataStrukture.ValueTable;

//Class PaintingArea realizes the picture on the screen which dependants the Options of Topology
//,MoveArea, Related Nodes or selected MovementField

/**
 * @pattern Facet 
 * PaintingArea is a facet of MapperMainFrame. The global frame has the same statebehaviour like the part class
 *PaintingArea.
 *Using the class PaintingArea from an external class enables an easy access over one single class and not all the methods and
 *attributes of the class MapperMainFrame.
 *Further the comments of the methods make the framework easier to understand.
 */
public class PaintingArea extends JComponent{

    protected BufferedImage _image;//saves the image from which are shown on the screen
    protected BufferedImage _transImage;

     private  ValueTable _valueTable = new ValueTable(); //saves the basic valuesNew of the movementFields nodes ect.

    private  MovementField _movementField=null;//saves the actual, on the frame supplied, movementField
    private  Node _node=null;
    private PathLine _pline;

    private boolean _paintingAreaIsDefind=false;//if Topology is set

    private boolean _mapInPaintingArea=false;//if Map is defind
    private boolean _hidePictureInPaintingArea=false;//boolean for hide and show picture
    private boolean _marked=false;//true, if Node or movementField is marked to edit or delete
    private boolean _paintRectangle=false;//if true, it paints the rectangle which marks the moveArea
    private boolean _paintPath=false;

    private double _currentZoom=1; //used by zoom to remember the last zoom
    private double _zoom=1; //for the spin-button zoom

    Color blue=new Color(118,129,196);
    Color dblue=new Color(154,167,255);
    Color red=Color.RED;
    Color black=Color.BLACK;
    Color white=Color.WHITE;


public PaintingArea() {


    _mapInPaintingArea=false;
    _paintingAreaIsDefind=false;


    setBorder(new TitledBorder("No Map specified"));


}


    public static GraphicsConfiguration getDefaultConfiguration() {
        GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }


    /**
     * If TreeNode is selected that has class Topology, this method will be called and
     * sets the valuesNew
     * @param valueNew Dimensions and the relationship of the map
     */
public void setDimension(ValueNew valueNew){
    // The "No Map specified" border is removed once a topology is set.
    setBorder(null);

    //saves the set ValueNew

    _valueTable.setValueNew(new ValueNew(valueNew));
    _paintingAreaIsDefind=true;

}

    /**
     * Sets an new image
     * @param  image The selected image
     */
    public void setImageFile(File image){


    Position relationship=new Position();//saves the new relationship

    if(!setImageToPaintingArea(image)){//loads new image
        // Nothing changes on failure, and _mapInPaintingArea keeps its earlier value.
        return;//keeps the former image, if the new one can't be read
    }
    _mapInPaintingArea=true;//sets true

        repaint();

        // The relationship is image pixels per map unit. For example, an image 800 wide on a map
        // 400 wide gives 2. It is recomputed for each new image, so the map scale always follows
        // the loaded picture.
        relationship.setX((_image.getWidth()/_valueTable.getValueNew().getDimension().getX()));
        relationship.setY(_image.getHeight()/_valueTable.getValueNew().getDimension().getY());

       _valueTable.getValueNew().setRelationship(relationship);//sets the new relationship

    }

  /** Sets the Zoom for Image
     * @param zoom The new zoom factor
   */
    public void zoom(double zoom){


      // The zoom is stored even without a map, so nodes and movement fields still scale by it.
      _currentZoom=zoom;//remember the last zoom

      if(_mapInPaintingArea){
          flush(_transImage);//flush old image

          _transImage=null;

          // Always scales from the unscaled _image, not from the previous _transImage, so repeated
          // zooms do not compound scaling loss.
          _transImage=resize(_image,zoom); //create new image with new zoom
          // The preferred size follows _transImage, so the layout must be recomputed after
          // rescaling.
          invalidate();

      }

  }



 /** Hides and shows Picture.
  */
    public void hideImage(){

        _hidePictureInPaintingArea=!_hidePictureInPaintingArea;//true if false, false if true
    }


    /**
     * Sets movementField to paint
     * @param movementField The movementField
     */
    public void setMovementField(MovementField movementField){

        _movementField=movementField;


    }

    /**
     * Sets node to paint
     * @param node The node
     */
    public void setNode(Node node){

        _node=node;


    }
    /**
     * Sets marked of node or movementField to paint it red
     * @param marked True to mark, false for unmark
     */

    public void setMarked(boolean marked){
        _marked=marked;
    }


    public Dimension getPreferredSize() {

            if(_paintingAreaIsDefind){

            if(_mapInPaintingArea){

            // With a map, _transImage already carries the zoom, so its size is used directly.
            return new Dimension(_transImage.getWidth(),_transImage.getHeight()) ;
            }
            else{
                return new Dimension((int)(_valueTable.getValueNew().getDimension().getX()*computeZRX()),(int)(_valueTable.getValueNew().getDimension().getY()*computeZRY()));


            } }
            else{
                // Fixed size until a topology has been set.
                return new Dimension(100,100);
    }
    }

    public void setValueTable(ValueTable valueTable){

    _valueTable=valueTable;


    }

    public Position getRelationship (){


        return _valueTable.getValueNew().getRelationship();




    }

    public void setPath(PathLine pline){

    _paintPath=true;

    _pline=pline;


    }


    public void finishPath(){

        _paintPath=false;

        // drawPath runs only while _paintPath is true, so the null ends of this line are never
        // drawn.
        _pline=new PathLine(null,null);





    }

    public void setRectangle(Position source,Position sink){
        _paintRectangle=true;
        // Shares _pline with the path, so setting a rectangle replaces any path being drawn.
        _pline=new PathLine(source,sink);

    }

       public void finishRectangle(){

           _paintRectangle=false;
           _pline=new PathLine(null,null);

       }


////////////////////////////////////////////*private*///////////////////////////////////////////////////////////////////

    /**
     * Loads saved File
     * @param image File which is loaded
     *
     */
    private BufferedImage loadImage( File image ) {



         try{  BufferedImage im = ImageIO.read(image);
             // ImageIO.read returns null when no registered reader accepts the file. That case is
             // treated as a read failure.
             if(im==null){//no reader for this format
                 throw new IOException("unknown image format");
             }

             System.out.println("-----> Image : Width: "+im.getWidth()+", Height: "+im.getHeight());

             // Copies the decoded image into one compatible with the default screen configuration.
             // The decoded original is then flushed.
             BufferedImage copy=resize(im,1);
             //delete old image
             flush(im);

             return copy;


         }
         catch ( IOException e )
         {
             System.out.println( "Load Image error for " +
                                 image + ":\n" + e );
             return null;
         }
    }

    /**
     * Creates new Image
     * @param src Original Image
     * @param factor Zoom of the image
     */
     private BufferedImage resize(BufferedImage src, double factor) {

         if (src == null)
           return null;

       int transparency = src.getColorModel().getTransparency();
       // Sizes are truncated by the int cast. For example, 333 * 1.5 = 499.5 gives 499. The factor
       // must keep both sizes at least 1, since a compatible image cannot be created with a zero
       // size.
       int width =  (int) (src.getWidth()*factor);
       int height =(int)(src.getHeight()*factor);

         GraphicsConfiguration gc = getDefaultConfiguration();
       BufferedImage dest = gc.createCompatibleImage(width, height, transparency);
       Graphics2D g2d = dest.createGraphics();



       g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
       RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
       // A factor of exactly 1 draws with no transform, giving a pixel copy.
       AffineTransform xform =(factor == 1.0)? null : AffineTransform.getScaleInstance(factor, factor);

      g2d.drawRenderedImage(src, xform);

       g2d.dispose();

       return dest;
   }


    /**
     *Saves the new image
     * @param image save the new image
     * @return false, if the image can't be read
     */
    private boolean setImageToPaintingArea(File image){

        try {

            BufferedImage loaded=loadImage(image);
            if(loaded==null){
                return false;
            }
            _image=loaded;

            // The displayed image starts unscaled. A later zoom call replaces it with a scaled
            // copy.
            _transImage=_image;


        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
         _mapInPaintingArea=true;///saves that the map is in the PaintingArea
         return true;

    }
   /**
    * delete references to an image not used anymore
    * @param image to flush
    */
    private static void flush( Image image ){
        try {
            // A null image is skipped. _transImage is null before the first image loads.
            if ( image != null ) image.flush();

        } catch( java.lang.NullPointerException e ) {
            System.err.println("Error with the image:flush");
            e.printStackTrace();
        }
    }
/**
 * paintComponent paints the actual dates of MoverMainFrame. There are several conditions which
 * determines what will paint.
 * 
 * @see JComponent for more info
 */

      protected void paintComponent(Graphics g) {


      // Drawing order sets stacking. The background comes first, then the fields, then the nodes,
      // each marked item over its normal drawing, and the rubber-band shapes last.
      if(_paintingAreaIsDefind){

       drawPaintingArea(g);}



      drawMovementField(g);


       if(_movementField!=null && _marked){



         drawMarkedPolygon(g);

      }


      drawNodes(g);


      if(_node!=null && _marked){


          drawMarkedNode(g);
      }


      // Only when not marked. The creation outline and the red marking never draw together.
      if(_movementField!=null  && !_marked){

        drawMovementFieldCreation(g);

      }

      if(_paintRectangle){

        drawRectangle(g);

      }
      if(_paintPath){

        drawPath(g);

      }

}

 /**
  * Paints the Area of the map if the map is set or the area isn't hided
  * @param g Graphics
  */
  private void drawPaintingArea(Graphics g){

   if(_mapInPaintingArea && !_hidePictureInPaintingArea){//draw transparent image

        Graphics2D g2d = (Graphics2D)g;
       g2d.drawRenderedImage(_transImage, null);

   }
   else{//draw white area



    g.setColor(white);
    g.fillRect(0,0,(int)(_valueTable.getValueNew().getDimension().getX()*computeZRX()),(int)(_valueTable.getValueNew().getDimension().getY()*computeZRY()));

   }

  }


  /**
   * Draws the path with the points from pline
   * @param g Graphics
   */
private void drawPath(Graphics g ){

           g.setColor(black);

           // Path and rectangle coordinates are used as given, without computeZRX, so callers must
           // pass component pixels.
           g.drawLine((int)(_pline.getSource().getX()),(int)(_pline.getSource().getY()), (int)(_pline.getSink().getX()),(int)(_pline.getSink().getY()));

}
  /**
   * Draws the rectangle with the source,sink and other points
   * @param g Graphics
   */
private void drawRectangle(Graphics g ){

  g.setColor(black);


    // The four edges are built from two opposite corners, so either corner may be the source.
    g.drawLine((int)(_pline.getSource().getX()),(int)(_pline.getSource().getY()), (int)(_pline.getSource().getX()),(int)(_pline.getSink().getY()));
   g.drawLine((int)(_pline.getSource().getX()),(int)(_pline.getSource().getY()), (int)(_pline.getSink().getX()),(int)(_pline.getSource().getY()));
   g.drawLine((int)(_pline.getSource().getX()),(int)(_pline.getSink().getY()), (int)(_pline.getSink().getX()),(int)(_pline.getSink().getY()));
   g.drawLine((int)(_pline.getSink().getX()),(int)(_pline.getSource().getY()), (int)(_pline.getSink().getX()),(int)(_pline.getSink().getY()));



}

/**
 * Draws the Nodes and it connections
 * @param g Graphics
 */
private void drawNodes(Graphics g)  {

               Iterator iter=_valueTable.getNodes().iterator();




           while(iter.hasNext()){
              Node node=(Node)iter.next();

                   // Random start point nodes are not drawn, and neither are their schedule lines.
                   if(node.isRandomStartPoint()){
                       continue;}
               Position position=node.getPosition();

              g.setColor(black);
              // Three centred rings, black, blue and black, of radius 3, 4 and 5 pixels.
              g.drawOval((int)(position.getX()*computeZRX()-3),(int)(position.getY()*computeZRY())-3,6,6);
              g.setColor(blue);
              g.drawOval((int)(position.getX()*computeZRX()-4),(int)(position.getY()*computeZRY())-4,8,8);
              g.setColor(black);
              g.drawOval((int)(position.getX()*computeZRX()-5),(int)(position.getY()*computeZRY())-5,10,10);

              for (int key = node.getTimeScheduler().getFirstKey(); key != -1;key=node.getTimeScheduler().getSuccessor(key)) {
               Position p1=node.getTimeScheduler().getTimeSlot(key).getStartPosition();
               Position p2=node.getTimeScheduler().getTimeSlot(key).getStopPosition();

               // Schedule lines are drawn in black, the colour left by the last ring.
               g.drawLine((int)(p1.getX()*computeZRX()),(int)(p1.getY()*computeZRY()),(int)(p2.getX()*computeZRX()),(int)(p2.getY()*computeZRY()));

            }

           }

}
/**
 * Draws the movementField with there points and it connections
 * @param g Graphics
 */

private void drawMovementField(Graphics g) {

    // Iterates over a copy of the map rather than the table's own map.
    HashMap hm = new HashMap(_valueTable.getMovementFieldList());

               Iterator iter=hm.entrySet().iterator();

               while(iter.hasNext()){

               // A fresh array for each field, so points of one field never carry into the next
               // polygon.
               PositionArray pArray=new PositionArray(computeZRX(),computeZRY());

                Map.Entry me=(Map.Entry)iter.next();


                MovementField m=(MovementField)me.getValue();

                // Static fields are blue; all others are the lighter blue.
                if(m.getStaticStatus()){g.setColor(blue);}else {g.setColor(dblue);}

                Iterator itern=m.getNodes().iterator();

                while(itern.hasNext()){

                     pArray.setPosition((Position)itern.next());

                }
                g.fillPolygon(pArray.getPointsX(), pArray.getPointsY(), pArray.getLength());

           int key = m.getTimeScheduler().getFirstKey();
           
           g.setColor(black);
           // A key of -1 ends the scheduler's key sequence.
           while (key != -1) {
           Position p1 = m.getTimeScheduler().getTimeSlot(key).getStartPosition();
           Position p2 = m.getTimeScheduler().getTimeSlot(key).getStopPosition();

           g.drawLine((int) (p1.getX() * computeZRX()), (int) (p1.getY() * computeZRY()),
           (int) (p2.getX() * computeZRX()), (int) (p2.getY() * computeZRY()));
           key = m.getTimeScheduler().getSuccessor(key);
           }

               }


}

/**
 * Pixels per map unit: the zoom times the image-to-map relationship. For example, zoom 1.5 and
 * relationship 2 give 3, so a map x of 10 is drawn at pixel 30.
 */
private double computeZRX(){
       return  _currentZoom*_valueTable.getValueNew().getRelationship().getX();
}
private double computeZRY(){
    return  _currentZoom*_valueTable.getValueNew().getRelationship().getY();

}

    /**
     * By creating a movementField it shows the dates of the _movementField
     * @param g Graphics
     */
private void drawMovementFieldCreation(Graphics g){

        Position tempPosition=new Position();
        Iterator iter=_movementField.getNodes().iterator();

        while(iter.hasNext()){

            g.setColor(red);

            Position startPosition=(Position)iter.next();

            g.drawOval((int)(startPosition.getX()*computeZRX())-3,(int)(startPosition.getY()*computeZRY())-3,6,6);

           // Each point is linked to the one before it. The outline is not closed back to the
           // first point.
           if( tempPosition.getX()!=-1 && tempPosition.getY()!=-1){

           g.setColor(black);
           g.drawLine((int)(tempPosition.getX()*computeZRX()),(int)(tempPosition.getY()*computeZRY()),(int)(startPosition.getX()*computeZRX()),(int)(startPosition.getY()*computeZRY()));

          }

           tempPosition=startPosition;

        }

}

    /**
     * If a movementField is chosen to mark it it paints a red area, with black circles around its points
     
     * @param g Graphics
     */
private void drawMarkedPolygon(Graphics g){
        g.setColor(red);
                PositionArray pArray=new PositionArray(computeZRX(),computeZRY());

                Iterator iter=_movementField.getNodes().iterator();
                while(iter.hasNext()){

                     pArray.setPosition((Position)iter.next());

                }
       
                g.fillPolygon(pArray.getPointsX(), pArray.getPointsY(), pArray.getLength());

              

                g.setColor(black);
                for(int i=0;i<pArray.getLength();i++){
                    
                // The array's points are already in pixels, so they are used without further
                // scaling.
                g.drawOval(pArray.getX(i)-3,pArray.getY(i)-3,6,6);}


             
}
    /**
     * If a node is chosen to mark it it paints red circles around the node
     
     * @param g Graphics
     */
private void drawMarkedNode(Graphics g){

         g.setColor(red);
          Position position=_node.getPosition();

          // The same three radii as the normal node rings, so the red fully covers them.
          g.drawOval((int)( position.getX()*computeZRX()-3),(int)(position.getY()*computeZRY())-3,6,6);
          g.drawOval((int)(position.getX()*computeZRX()-4),(int)(position.getY()*computeZRY())-4,8,8);
          g.drawOval((int)(position.getX()*computeZRX()-5),(int)(position.getY()*computeZRY())-5,10,10);


}

}
