/*
 * A TiledLayer whose cells are filled row by row from a flat index array. indexes needs at least
 * cols*rows entries, and entry row*cols+col goes to that cell, so with 3 columns entry 4 fills row
 * 1, column 1.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Map extends TiledLayer{
        /*Заполняем ячейки карты построчно из массива индексов*/
	public Map(int cols,int rows,Image image,int tileWidth,int tileHeight,int[] indexes) {
		super(cols,rows,image,tileWidth,tileHeight);
		int numberElementArray=0;
		for (int numberRow=0;numberRow<rows;numberRow++) {
			for (int numberColumn=0;numberColumn<cols;numberColumn++) {
				setCell(numberColumn,numberRow,indexes[numberElementArray]);
				numberElementArray++;
			}
		}
	}
	
}
